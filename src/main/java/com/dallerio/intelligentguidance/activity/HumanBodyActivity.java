/*
 * Shows a human body diagram for one sex and one side, and a list of body parts loaded from the
 * server; tapping a part in either place opens SelectSymptom with the sex, a part id and the part
 * name. onCreate reads the stored sex, finds the views, wires the listeners, builds the adapter
 * over the shared datas list, sets the diagram for the stored sex, then requests the part list.
 * Two flags drive the diagram: issex (true while the male figure is in use) and ZF (true for the
 * front side); the sex button and the wiper switch each update one flag and swap which
 * RelativeLayout is visible. Diagram buttons take their ids from the static BodyListAdapter.idmap,
 * keyed by part name, while list rows take them from datas by position.
 */
package com.dallerio.intelligentguidance.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.healthsanshi.R;
import com.dallerio.intelligentguidance.adapter.BodyListAdapter;
import com.dallerio.intelligentguidance.bean.BodyBean;
import com.dallerio.intelligentguidance.bean.BodyListBean;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.Utils;
import com.dallerio.view.OnOffWiperSwitch;

import java.util.ArrayList;
import java.util.List;

/*
 *人体部位页面
 */
public class HumanBodyActivity extends ActivitySupport implements View.OnClickListener {
    //性别
    private String connConfigSexName;
    //获取本地存储的内容
    private SharedPreferences share;
    //关闭
    private TextView close;
    //标题
    private TextView biaoti;
    //返回
    private ImageView backimg;
    //男部背面
    private RelativeLayout manbeirl;
    //女前面
    private RelativeLayout female_qian_rl;
    //女后面
    private RelativeLayout female_fan_rl;
    //男部正面
    private RelativeLayout manzhengrl;
    //女人男人分开
    private RelativeLayout female, man;
    //正反面切换按钮
    private OnOffWiperSwitch zhengfan_btn;
    //性别按钮，点击切换性别
    private Button sex_btn;
    //列表
    private ListView listview;
    //数据
    private List<BodyListBean> datas = new ArrayList<>();
    //适配器
    private BodyListAdapter adapter;
    //性别，是否是男
    private boolean issex;
    //正反面
    private boolean ZF = true;

    /**
     * Sets up the screen, and the order of calls matters: initView must run before initListener,
     * which registers on the views it found, and initAdapter must run before initDatas so that
     * initDatas finds adapter non-null and can pass the sex to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.humanbodyactivity);
        // The stored sex is read only here; later changes made with the sex button live in the
        // button text, issex and adapter.sex, and this activity does not write them back to these
        // preferences.
        share = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Defaults to an empty string when nothing is stored, which initDatas handles as its own
        // case.
        connConfigSexName = share.getString("connConfigSexName", "");
        //初始化控件
        initView();
        //初始化控件事件监听
        initListener();
        //初始化适配器
        initAdapter();
        //初始化性别显示
        initDatas();
        //加载数据
        loadDatas("flag");

    }

    /*
     * 初始化控件
     */
    private void initView() {
        //关闭
        close = (TextView) findViewById(R.id.function_textview);
        //标题
        biaoti = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
        biaoti.setText("身体部位");
        //返回键
        backimg = (ImageView) findViewById(R.id.backImg);
        //男士背部
        manbeirl = (RelativeLayout) findViewById(R.id.man_bei_rl);
        //女士正面
        female_qian_rl = (RelativeLayout) findViewById(R.id.female_qian_rl);
        //女士反面
        female_fan_rl = (RelativeLayout) findViewById(R.id.female_fan_rl);
        //男士正面
        manzhengrl = (RelativeLayout) findViewById(R.id.man_zheng_rl);
        //女士
        female = (RelativeLayout) findViewById(R.id.female);
        //男士
        man = (RelativeLayout) findViewById(R.id.man);
        //正反面切换
        zhengfan_btn = (OnOffWiperSwitch) findViewById(R.id.zhengfan_btn);
        //性别切换
        sex_btn = (Button) findViewById(R.id.sex_btn);
        //列表
        listview = (ListView) findViewById(R.id.listview);
        //女士反面四肢
        female_fan_sizhi_btn = (Button) findViewById(R.id.female_fan_sizhi_btn);
        //女士反面颈部
        female_fan_jingbu_btn = (Button) findViewById(R.id.female_fan_jingbu_btn);
        //女士反面背部
        female_fan_beibu_btn = (Button) findViewById(R.id.female_fan_beibu_btn);
        //女士反面排泄部
        female_fan_moudle_btn = (Button) findViewById(R.id.female_fan_moudle_btn);
        //女士正面四肢
        female_qian_sizhi_btn = (Button) findViewById(R.id.female_qian_sizhi_btn);
        //女士正面头部
        female_qian_head_btn = (Button) findViewById(R.id.female_qian_head_btn);
        //女士正面颈部
        female_qian_jingbu_btn = (Button) findViewById(R.id.female_qian_jingbu_btn);
        //女士正面胸部
        female_qian_xiong_btn = (Button) findViewById(R.id.female_qian_xiong_btn);
        //女士正面腹部
        female_qian_fubu_btn = (Button) findViewById(R.id.female_qian_fubu_btn);
        //女士正面生殖器
        female_qian_moudle_btn = (Button) findViewById(R.id.female_qian_moudle_btn);
        //男士反面四肢
        man_fan_sizhi_btn = (Button) findViewById(R.id.man_fan_sizhi_btn);
        //男士反面颈部
        man_fan_jingbu_btn = (Button) findViewById(R.id.man_fan_jingbu_btn);
        //男士反面背部
        man_fan_beibu_btn = (Button) findViewById(R.id.man_fan_beibu_btn);
        //男士反面排泄部
        man_fan_dangbu_btn = (Button) findViewById(R.id.man_fan_dangbu_btn);
        //男士正面四肢
        man_qian_sizhi_btn = (Button) findViewById(R.id.man_qian_sizhi_btn);
        //男士正面头部
        man_qian_tou_btn = (Button) findViewById(R.id.man_qian_tou_btn);
        //男士正面颈部
        man_qian_jingbu_btn = (Button) findViewById(R.id.man_qian_jingbu_btn);
        //男士正面胸部
        man_qian_xiongbu_btn = (Button) findViewById(R.id.man_qian_xiongbu_btn);
        //男士正面腹部
        man_qian_fubu_btn = (Button) findViewById(R.id.man_qian_fubu_btn);
        //男士正面生殖器
        man_qian_dangbu_btn = (Button) findViewById(R.id.man_qian_dangbu_btn);
    }

    /*
     * 适配器
     */
    private void initAdapter() {
        // The adapter is given the same datas list object, so loadDatas can fill datas and then
        // just call notifyDataSetChanged; clicks on list rows come back through listener below.
        adapter = new BodyListAdapter(this, datas, listener);
        listview.setAdapter(adapter);
    }

    /*
     *按本地存储的性别初始化显示
     */
    private void initDatas() {
        // With no stored sex, issex flips from its initial false to true and the method returns
        // without touching any visibility or the button text, so the figure and label stay as the
        // layout declares them.
        if (TextUtils.isEmpty(connConfigSexName)) {
            issex = !issex;
            return;
        }
        // Only the exact strings 女 and 男 are handled; any other stored value leaves issex false
        // and every view unchanged.
        if (connConfigSexName.equals("女")) {
            man.setVisibility(View.GONE);
            female.setVisibility(View.VISIBLE);
            // When called from onCreate, ZF still holds its initial true, so the front layout of
            // the chosen sex is the one made visible.
            if (ZF) {
                female_qian_rl.setVisibility(View.VISIBLE);
                female_fan_rl.setVisibility(View.GONE);

            } else {
                female_qian_rl.setVisibility(View.GONE);
                female_fan_rl.setVisibility(View.VISIBLE);
            }
            sex_btn.setText("女");
            if (adapter!=null){
                adapter.sex="女";
            }
        } else if (connConfigSexName.equals("男")) {
            man.setVisibility(View.VISIBLE);
            female.setVisibility(View.GONE);
            if (ZF) {
                manzhengrl.setVisibility(View.VISIBLE);
                manbeirl.setVisibility(View.GONE);

            } else {
                manzhengrl.setVisibility(View.GONE);
                manbeirl.setVisibility(View.VISIBLE);
            }
            sex_btn.setText("男");
            if (adapter!=null){
                adapter.sex="男";
            }
            // issex starts false, so this makes it true, the value OnChanged reads to pick the
            // male layouts; the female branch leaves it false.
            issex = !issex;
        }
    }

    /**
     * Fetches the body-part list and fills datas. Passing the literal "flag" means a refresh that
     * clears the old rows first; any other value appends the result to what is already there.
     * Results and errors arrive through the ProgressSubscriber callbacks below, on the schedulers
     * set by TransformUtils.defaultSchedulers.
     */
    public void loadDatas(final String flag) {

        UserApiService httpService = RetrofitManager.createService(UserApiService.class);   // 要执行的方法
        // The request is made with an empty string argument; onErrorResumeNext passes any upstream
        // error to HttpResultFunc, which supplies what the subscriber receives instead.
        httpService.getBodylist("")     // 网络请求观察者
                .onErrorResumeNext(new HttpResultFunc<BodyBean>())
                .compose(TransformUtils.defaultSchedulers())   // 界面观察者代理
                .subscribe(new ProgressSubscriber<BodyBean>(new SubscriberOnNextListener<BodyBean>() {
            @Override
            public void onNext(BodyBean res) {
                // A null body returns before the clear below, so the existing rows stay as they
                // are.
                if (res == null) return;
                // The clear happens before the server flag is checked, so on a refresh datas is
                // emptied even when the response then reports an error.
                if ("flag".equals(flag)) {  // 刷新后清空原数据
                    datas.clear();
                }
                // A server flag of "1" marks an error: its err text is shown as a toast and no
                // rows are added; only the other branch calls notifyDataSetChanged.
                if ("1".equals(res.getFlag())) {
                    Utils.show(HumanBodyActivity.this, res.getErr());
                } else {
                    // Every response whose flag is not "1" is treated as success; getData must
                    // return a non-null collection, since addAll requires one.
                    datas.addAll(res.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            // Called for failures that reach the subscriber; the message is logged under the tag
            // TAG and a generic network-error toast is shown, with datas left untouched.
            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "失败=" + e.getMessage());
                Utils.show(HumanBodyActivity.this, "网络异常");
            }
        }, this, ""));  // 数据处理观察者，发起请求
    }

    /*
     *初始化控件事件
     */
    private void initListener() {
        // The switch starts checked to match ZF's initial true, so checked means the front side
        // throughout this class.
        zhengfan_btn.setChecked(true);
        zhengfan_btn.setOnChangedListener(new OnOffWiperSwitch.OnChangedListener() {
            @Override
            public void OnChanged(OnOffWiperSwitch wiperSwitch, boolean checkState) {
                // ZF is stored so that a later sex change through onClick shows the same side for
                // the newly chosen sex.
                ZF = checkState;
                // Only the two layouts of the sex chosen by issex are swapped; the other sex's
                // pair stays as it was under its hidden parent, and onClick sets it from ZF when
                // that sex is shown.
                if (!issex) {
                    if (checkState) {
                        female_qian_rl.setVisibility(View.VISIBLE);
                        female_fan_rl.setVisibility(View.GONE);
                    } else {
                        female_qian_rl.setVisibility(View.GONE);
                        female_fan_rl.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (checkState) {
                        manzhengrl.setVisibility(View.VISIBLE);
                        manbeirl.setVisibility(View.GONE);
                    } else {
                        manzhengrl.setVisibility(View.GONE);
                        manbeirl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The sex button, the back image and all twenty body-part buttons share this activity's
        // onClick, which tells them apart by view id.
        sex_btn.setOnClickListener(this);
        backimg.setOnClickListener(this);
        man_qian_dangbu_btn.setOnClickListener(this);
        man_qian_fubu_btn.setOnClickListener(this);
        man_qian_xiongbu_btn.setOnClickListener(this);
        man_qian_jingbu_btn.setOnClickListener(this);
        man_qian_tou_btn.setOnClickListener(this);
        man_qian_sizhi_btn.setOnClickListener(this);
        man_fan_dangbu_btn.setOnClickListener(this);
        man_fan_beibu_btn.setOnClickListener(this);
        man_fan_jingbu_btn.setOnClickListener(this);
        man_fan_sizhi_btn.setOnClickListener(this);
        female_qian_moudle_btn.setOnClickListener(this);
        female_qian_fubu_btn.setOnClickListener(this);
        female_qian_xiong_btn.setOnClickListener(this);
        female_qian_jingbu_btn.setOnClickListener(this);
        female_qian_head_btn.setOnClickListener(this);
        female_qian_sizhi_btn.setOnClickListener(this);
        female_fan_moudle_btn.setOnClickListener(this);
        female_fan_beibu_btn.setOnClickListener(this);
        female_fan_jingbu_btn.setOnClickListener(this);
        female_fan_sizhi_btn.setOnClickListener(this);
    }

    /*
     *各个按钮的单击事件
     */
    @Override
    public void onClick(View v) {
        // The intent is built for every click, including the back and sex buttons where it is
        // never started; the sex extra is the button text at the moment of the click, so it
        // follows the current toggle.
        Intent intent = new Intent(this, SelectSymptom.class);
        intent.putExtra("sex", sex_btn.getText().toString());
        switch (v.getId()) {
            //返回键
            case R.id.backImg:
                // The back image closes this screen, and the intent built above is discarded.
                finish();
                break;
            //切换性别
            case R.id.sex_btn:
                //当前是男切换成女
                if (sex_btn.getText().equals("男")) {
                    // Switching to female: hide the male group, show the female one, and pick its
                    // front or back layout from ZF so the side chosen on the switch carries over.
                    man.setVisibility(View.GONE);
                    female.setVisibility(View.VISIBLE);
                    if (ZF) {
                        female_qian_rl.setVisibility(View.VISIBLE);
                        female_fan_rl.setVisibility(View.GONE);
                    } else {
                        female_qian_rl.setVisibility(View.GONE);
                        female_fan_rl.setVisibility(View.VISIBLE);
                    }
                    // issex is flipped in both branches, so each toggle inverts the value
                    // OnChanged uses: with 女 stored, issex starts false; one tap sets the text to
                    // 男 and issex to true, and moving the switch off then shows manbeirl.
                    issex = !issex;
                    sex_btn.setText("女");
                    if (adapter!=null){
                        adapter.sex="女";
                    }
                    //当前是女切换成男
                } else if (sex_btn.getText().equals("女")) {
                    man.setVisibility(View.VISIBLE);
                    female.setVisibility(View.GONE);
                    if (ZF) {
                        manzhengrl.setVisibility(View.VISIBLE);
                        manbeirl.setVisibility(View.GONE);
                    } else {
                        manzhengrl.setVisibility(View.GONE);
                        manbeirl.setVisibility(View.VISIBLE);
                    }
                    sex_btn.setText("男");
                    if (adapter!=null){
                        adapter.sex="男";
                    }
                    issex = !issex;
                }
                break;
            //男士正面生殖器
            case R.id.man_qian_dangbu_btn:
                // The id comes from the static map BodyListAdapter.idmap, keyed by part name;
                // while the map is null the tap does nothing, and a name with no entry puts a null
                // id into the intent.
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("生殖器"));
                    intent.putExtra("name", "生殖器");
                    startActivity(intent);
                }
                break;
            //男士正面腹部
            case R.id.man_qian_fubu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("腹部"));
                    intent.putExtra("name", "腹部");
                    startActivity(intent);
                }
                break;
            //男士正面胸部
            case R.id.man_qian_xiongbu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("胸部"));
                    intent.putExtra("name", "胸部");
                    startActivity(intent);
                }
                break;
            //男士正面颈部
            case R.id.man_qian_jingbu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("颈部"));
                    intent.putExtra("name", "颈部");
                    startActivity(intent);
                }
                break;
            //男士正面头部
            case R.id.man_qian_tou_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("头部"));
                    intent.putExtra("name", "头部");
                    startActivity(intent);
                }
                break;
            //男士正面四肢
            case R.id.man_qian_sizhi_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("四肢"));
                    intent.putExtra("name", "四肢");
                    startActivity(intent);
                }
                break;
            //男士反面排泄部
            case R.id.man_fan_dangbu_btn:
                // The lower button on the back of each figure uses the 排泄部 key, while the lower
                // button on the front uses 生殖器.
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("排泄部"));
                    intent.putExtra("name", "排泄部");
                    startActivity(intent);
                }
                break;
            //男士反面背部
            case R.id.man_fan_beibu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("背部"));
                    intent.putExtra("name", "背部");
                    startActivity(intent);
                }
                break;
            //男士反面颈部
            case R.id.man_fan_jingbu_btn:
                if (BodyListAdapter.idmap != null) {
                    // The back neck button sends the same 颈部 id and name as the front neck button,
                    // and the back limbs match the front limbs the same way; the side itself is
                    // not passed on.
                    intent.putExtra("id", BodyListAdapter.idmap.get("颈部"));
                    intent.putExtra("name", "颈部");
                    startActivity(intent);
                }
                break;
            //男士反面四肢
            case R.id.man_fan_sizhi_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("四肢"));
                    intent.putExtra("name", "四肢");
                    startActivity(intent);
                }
                break;
            //女士正面生殖器
            case R.id.female_qian_moudle_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("生殖器"));
                    intent.putExtra("name", "生殖器");
                    startActivity(intent);
                }
                break;
            //女士正面腹部
            case R.id.female_qian_fubu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("腹部"));
                    intent.putExtra("name", "腹部");
                    startActivity(intent);
                }
                break;
            //女士正面胸部
            case R.id.female_qian_xiong_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("胸部"));
                    intent.putExtra("name", "胸部");
                    startActivity(intent);
                }
                break;
            //女士正面颈部
            case R.id.female_qian_jingbu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("颈部"));
                    intent.putExtra("name", "颈部");
                    startActivity(intent);
                }
                break;
            //女士正面头部
            case R.id.female_qian_head_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("头部"));
                    intent.putExtra("name", "头部");
                    startActivity(intent);
                }
                break;
            //女士正面四肢
            case R.id.female_qian_sizhi_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("四肢"));
                    intent.putExtra("name", "四肢");
                    startActivity(intent);
                }
                break;
            //女士反面排泄部
            case R.id.female_fan_moudle_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("排泄部"));
                    intent.putExtra("name", "排泄部");
                    startActivity(intent);
                }
                break;
            //女士反面背部
            case R.id.female_fan_beibu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("背部"));
                    intent.putExtra("name", "背部");
                    startActivity(intent);
                }
                break;
            //女士反面颈部
            case R.id.female_fan_jingbu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("颈部"));
                    intent.putExtra("name", "颈部");
                    startActivity(intent);
                }
                break;
            //女士反面四肢
            case R.id.female_fan_sizhi_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("四肢"));
                    intent.putExtra("name", "四肢");
                    startActivity(intent);
                }
                break;
        }
    }

    /*
     *列表的单击事件
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        // Handles clicks the adapter forwards from list rows; only views with the id positionname
        // are acted on, and any other id falls through the switch with no effect.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.positionname:
                    // The adapter must tag the clicked view with its row index as an Integer,
                    // which the cast unboxes; the index must still be valid in datas, so a tag of
                    // 2 opens the third loaded part.
                    int position = (int) v.getTag();
                    Intent intent = new Intent(HumanBodyActivity.this, SelectSymptom.class);
                    intent.putExtra("sex", sex_btn.getText().toString());
                    // Unlike the diagram buttons, the id and name come straight from the loaded
                    // row, so this path does not depend on idmap.
                    intent.putExtra("id", datas.get(position).getId());
                    intent.putExtra("name", datas.get(position).getItemName());
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * The diagram buttons are declared at the end of the class, which Java allows; initView
     * assigns them all before initListener registers them.
     */
    private Button female_fan_sizhi_btn, female_fan_jingbu_btn, female_fan_beibu_btn, female_fan_moudle_btn, female_qian_sizhi_btn, female_qian_head_btn, female_qian_jingbu_btn,
            female_qian_xiong_btn;
    private Button female_qian_fubu_btn, female_qian_moudle_btn, man_fan_sizhi_btn, man_fan_jingbu_btn, man_fan_beibu_btn, man_fan_dangbu_btn, man_qian_sizhi_btn, man_qian_tou_btn, man_qian_jingbu_btn;
    private Button man_qian_xiongbu_btn, man_qian_fubu_btn, man_qian_dangbu_btn;
}
