/*
 * Lets the user pick symptoms from two alphabetised lists, one of common symptoms and one of
 * further symptoms that can be searched, then passes the chosen symptom ids, age and sex on to
 * SymptomDeptActivity. Both lists come from the same getSymptoms request, differing in the second
 * argument ("0" or "1") and a search term. Each is then sorted by pinyin and shown through an
 * adapter that holds a reference to changjianlist or morelist. One shared click listener handles
 * the back button, age row, list rows, search and submit. A picked row has its isselect flag set,
 * is appended to alreadyaddlist and gets a removable chip in the flow layout, and tapping the chip
 * undoes all three, while each tab's letter sidebar and list scroll keep each other in step.
 */
package com.dallerio.intelligentguidance.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.healthsanshi.R;
import com.dallerio.intelligentguidance.adapter.ChangJianZzAdapter;
import com.dallerio.intelligentguidance.adapter.MoreSymptomAdapter;
import com.dallerio.intelligentguidance.adapter.WheelAdapter;
import com.dallerio.intelligentguidance.bean.ZhengZhuangBean;
import com.dallerio.intelligentguidance.bean.ZhengZhuangDataBean;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.Utils;
import com.dallerio.view.ScrollList;
import com.dallerio.view.WordsNavigation;
import com.dallerio.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *选择症状
 */
public class SelectSymptom extends ActivitySupport {
    private LinearLayout selectage_ll;//选择年龄
    private TextView sex_txt;
    private TextView age_txt;
    /**
     * Dimming overlay made visible while the age popup is open and hidden on every way the popup
     * closes, including through its dismiss listener.
     */
    private View pop_mengceng;
    private PopupWindow pop;
    private View view;
    private ScrollList wheelView;
    private Button btnsure;
    private Button btncancel;
    /**
     * Values for the age wheel; initageDatas refills it each time newPopup builds the popup.
     */
    private List<String> agelist = new ArrayList<String>();
    private String sex = "1";
    /**
     * Last value picked on the wheel; it reaches age_txt, with a 岁 suffix, only when the sure
     * button is pressed, and submit reads age_txt rather than this field.
     */
    private String age = "21";
    private ListView changjianlistview;
    private WordsNavigation common_words;
    private TextView common_wordstv;

    private Button subbmit_symptom;
    private RadioGroup mysymptom_rg;
    private RadioButton common_mysymptom;
    private RadioButton more_mysymptom;
    private ListView morelistview;
    private WordsNavigation more_words;
    private LinearLayout common_ll;
    private LinearLayout more_ll;
    private TextView search_tv;
    private EditText mysymptom_search_edit;
    private Handler handler;

    private XCFlowLayout alreadyadd_xcflowlayout;

    /**
     * Checked by both onScroll callbacks: only while true does scrolling move the sidebar
     * highlight. Being public and static, it can be changed from outside this activity.
     */
    public static boolean isscrollflag = true;//是否点击切换
    /**
     * Chip TextViews keyed by their displayed text, which includes the two trailing spaces that
     * addXcview appends. Being static, it is shared by every instance of this activity, and a
     * repeated name overwrites the earlier entry.
     */
    public static Map<String, TextView> viewmap = new HashMap<>();


    private ChangJianZzAdapter cjzzadapter;
    /**
     * Common-tab rows. The adapter holds this same list, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private List<ZhengZhuangDataBean> changjianlist = new ArrayList<ZhengZhuangDataBean>();
    /**
     * Symptoms picked from either tab, in picking order; their ids, joined with commas, are what
     * submit sends.
     */
    private List<ZhengZhuangDataBean> alreadyaddlist = new ArrayList<ZhengZhuangDataBean>();
    /**
     * More-tab rows, rebuilt on every search. Entries are fresh beans each time, so selection is
     * restored by matching ids against alreadyaddlist.
     */
    private List<ZhengZhuangDataBean> morelist = new ArrayList<ZhengZhuangDataBean>();
    private MoreSymptomAdapter moreadapter;


    /**
     * 所有的按钮点击事件
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Rows from both adapters also call into this listener, so the row layouts' ids appear
            // as cases alongside the activity's own buttons.
            switch (view.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.selectage_ll:
                    // newPopup builds a fresh PopupWindow each time, so pop is not yet showing at
                    // this check and the else branch shows it centred, with the overlay turned on.
                    newPopup();
                    if (pop.isShowing()) {
                        pop.dismiss();
                        pop_mengceng.setVisibility(View.GONE);
                    } else {
                        pop.showAtLocation(selectage_ll, Gravity.CENTER, 0, 0);
                        pop_mengceng.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.selector_rl://点击常见症状条目
                    // The row's tag is read as its position in changjianlist. A row that is
                    // already selected is left as is, so a second tap on it adds nothing.
                    int po = (int) view.getTag();
                    if (!changjianlist.get(po).isIsselect()) {
                        changjianlist.get(po).setIsselect(true);
                        ZhengZhuangDataBean zzdb = changjianlist.get(po);
                        alreadyaddlist.add(zzdb);
                        addXcview(1, changjianlist.get(po).getItemName(), changjianlist.get(po).getId());
                    }

                    // Refresh so the row reflects its new isselect value.
                    cjzzadapter.notifyDataSetChanged();
                    break;
                case R.id.selectormore_rl://点击更多症状条目
                    // Same as the common row, but against morelist; the chip is given type 2 so
                    // that removing it clears the flag in morelist.
                    int moreposition = (int) view.getTag();
                    if (!morelist.get(moreposition).isIsselect()) {
                        morelist.get(moreposition).setIsselect(true);
                        ZhengZhuangDataBean mzzdb = morelist.get(moreposition);
                        alreadyaddlist.add(mzzdb);
                        addXcview(2, morelist.get(moreposition).getItemName(), morelist.get(moreposition).getId());
                    }

                    moreadapter.notifyDataSetChanged();
                    break;
                case R.id.subbmit_symptom:
                    // Nothing to submit: show a prompt and stay on this screen.
                    if(alreadyaddlist.size()==0){
                        Utils.show(SelectSymptom.this,"请选择症状");
                        return;
                    }
                    Intent intent = new Intent(SelectSymptom.this, SymptomDeptActivity.class);
                    // Ids are joined with commas in picking order, e.g. ids 12, 7 and 30 give
                    // "12,7,30"; the empty check picks out the first id so no leading comma is
                    // written.
                    String id = "";
                    for (int i = 0; i < alreadyaddlist.size(); i++) {
                        if ("".equals(id)) {
                            id = alreadyaddlist.get(i).getId();
                        } else {
                            id += "," + alreadyaddlist.get(i).getId();
                        }
                    }
                    intent.putExtra("id", id);
                    // The label text is sent, so a wheel pick of 35 arrives as "35岁".
                    intent.putExtra("age", age_txt.getText().toString());
                    // Sex comes from the launching intent rather than the sex field: "男" maps to
                    // "1" and anything else to "2". The extra must be present, since equals is
                    // called on it.
                    if (getIntent().getStringExtra("sex").equals("男")) {
                        intent.putExtra("sex", "1");
                    } else {
                        intent.putExtra("sex", "2");
                    }
                    startActivity(intent);
                    break;
                case R.id.search_tv:
                    // Re-queries the more-tab list with the trimmed text; an empty string fetches
                    // the full list, as onCreate does.
                    String searchname = mysymptom_search_edit.getText().toString().trim();
                    getMoredata(searchname);
                    break;
            }

        }
    };

    /**
     * Order matters: views are looked up before listeners attach to them, and adapters are bound
     * to the shared lists before either request can call notifyDataSetChanged on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectsymptom_layout);
        handler = new Handler();
        view = LayoutInflater.from(this).inflate(R.layout.selectsymptom_layout, null);

        initView();
        initListener();
        initAdapter();
        initDatas();
        // Loads the full more-tab list at start; the search button repeats the same call with a
        // search term.
        getMoredata("");
    }


    /**
     * Looks up every view, fills the title and sex label from the intent extras "name" and "sex",
     * then shows the common tab. It must run before initListener and initAdapter, which use these
     * fields.
     */
    private void initView() {

        title = findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("智能导诊-" + getIntent().getStringExtra("name"));
        backImg = (ImageButton) findViewById(R.id.backImg);
        //年龄
        selectage_ll = (LinearLayout) findViewById(R.id.selectage_ll);
        sex_txt = (TextView) findViewById(R.id.sex_txt);
        age_txt = (TextView) findViewById(R.id.age_txt);
        pop_mengceng = (View) findViewById(R.id.pop_mengceng);
        changjianlistview = (ListView) findViewById(R.id.changjianlistview);
        common_words = (WordsNavigation) findViewById(R.id.common_words);
        common_wordstv = (TextView) findViewById(R.id.common_wordstv);

        sex_txt.setText(getIntent().getStringExtra("sex"));


        subbmit_symptom = (Button) findViewById(R.id.subbmit_symptom);
        alreadyadd_xcflowlayout = (XCFlowLayout) findViewById(R.id.alreadyadd_xcflowlayout);


        mysymptom_rg = (RadioGroup) findViewById(R.id.mysymptom_rg);
        common_mysymptom = (RadioButton) findViewById(R.id.common_mysymptom);
        more_mysymptom = (RadioButton) findViewById(R.id.more_mysymptom);

        //更多tab下的内容
        morelistview = (ListView) findViewById(R.id.morelistview);
        more_words = (WordsNavigation) findViewById(R.id.more_words);

        //常见症状tab下方布局
        common_ll = (LinearLayout) findViewById(R.id.common_ll);
        more_ll = (LinearLayout) findViewById(R.id.more_ll);

        search_tv = (TextView) findViewById(R.id.search_tv);
        mysymptom_search_edit = (EditText) findViewById(R.id.mysymptom_search_edit);

        //默认选中常见症状
        setSelectleft();
    }

    /**
     * Wires each tab's letter sidebar and list both ways: picking a letter flashes it in the
     * overlay and jumps the list, and scrolling moves the sidebar to the first visible row's
     * header word.
     */
    private void initListener() {
        common_words.setOnWordsChangeListener(new WordsNavigation.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                changjianupdateWord(words);
                changjianupdateListView(words);
            }
        });

        changjianlistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Guards against an index past the data, for example 0 while the list is still
                // empty before the request returns.
                if (firstVisibleItem >= changjianlist.size()) {
                    return;
                }
                if (isscrollflag) {
                    common_words.setTouchIndex(changjianlist.get(firstVisibleItem).getHeaderWord());
                }
            }
        });

        more_words.setOnWordsChangeListener(new WordsNavigation.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                moreupdateWord(words);
                moreupdateListView(words);
            }
        });

        morelistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Same bound check for the more list, which is cleared on every search.
                if (firstVisibleItem >= morelist.size()) {
                    return;
                }
                if (isscrollflag) {
                    more_words.setTouchIndex(morelist.get(firstVisibleItem).getHeaderWord());
                }
            }
        });

        backImg.setOnClickListener(listener);
        selectage_ll.setOnClickListener(listener);
        subbmit_symptom.setOnClickListener(listener);
        search_tv.setOnClickListener(listener);
        // Switching tabs only swaps which layout is visible and which button carries the
        // underline; both lists keep their data and selections.
        mysymptom_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.common_mysymptom://常见症状
                        setSelectleft();
                        break;
                    case R.id.more_mysymptom://更多症状
                        setSelectright();
                        break;
                }
            }
        });

    }

    /**
     * Both adapters share the single click listener and hold the activity's lists directly, so
     * in-place changes followed by notifyDataSetChanged are what update the screen.
     */
    private void initAdapter() {
        cjzzadapter = new ChangJianZzAdapter(SelectSymptom.this, changjianlist, listener);

        changjianlistview.setAdapter(cjzzadapter);

        moreadapter = new MoreSymptomAdapter(SelectSymptom.this, morelist, listener);
        morelistview.setAdapter(moreadapter);
    }


    /**
     * 添加xcview
     */
    public void addXcview(final int tabtype, final String str, String id) {

        // Callers append to alreadyaddlist before calling, so the size here is at least 1 and the
        // flow layout is made visible.
        if (alreadyaddlist.size() == 0) {
            alreadyadd_xcflowlayout.setVisibility(View.GONE);
        } else {
            alreadyadd_xcflowlayout.setVisibility(View.VISIBLE);
        }
        alreadyadd_xcflowlayout.setHorizontalSpacing(10);
        alreadyadd_xcflowlayout.setVerticalSpacing(18);

        // Each chip gets its own margins of 5 on every side.
        final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        lp.topMargin = 5;
        lp.bottomMargin = 5;

        final TextView tv = new TextView(this);
        tv.setText(str + "  ");
        tv.setTextSize(12);
        // The view id carries the tab type, 1 for common and 2 for more, which the chip's click
        // handler reads to know which list to clear.
        tv.setId(tabtype);
        tv.setBackgroundResource(R.drawable.mysymptom_addsymptom_bg);
        // The symptom id is kept in the tag so that removal can match entries by id.
        tv.setTag(id);
        tv.setTextColor(getResources().getColor(R.color.white));
        Drawable drawable = getResources().getDrawable(R.mipmap.intelligencedoctor_cha);
        // The close icon is drawn 10 smaller than its minimum size in each direction, e.g. a 40x40
        // icon becomes 30x30.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() - 10, drawable.getMinimumHeight() - 10);
        tv.setCompoundDrawables(null, null, drawable, null);

        viewmap.put(tv.getText().toString(), tv);
        Log.i("TAG", "------------------====" + tv.getText().toString());

        // Tapping a chip removes its symptom: entries with the same id leave alreadyaddlist, the
        // matching row's flag is cleared so it can be picked again, and the chip view is dropped.
        tv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"ResourceAsColor", "ResourceType"})
            @Override
            public void onClick(View view) {
                if (tv.getId() == 1) {//常见症状
                    for (int i = 0; i < alreadyaddlist.size(); i++) {
                        if (tv.getTag().equals(alreadyaddlist.get(i).getId()))
                            alreadyaddlist.remove(i);
                    }
                    for (int i = 0; i < changjianlist.size(); i++) {
                        if (tv.getTag().equals(changjianlist.get(i).getId())) {
                            changjianlist.get(i).setIsselect(false);
                        }
                    }
                    cjzzadapter.notifyDataSetChanged();
                    alreadyadd_xcflowlayout.removeView(tv);
                    for (int i = 0; i < alreadyaddlist.size(); i++) {
                        Log.e("TAG", i + " 症状==" + alreadyaddlist.get(i).getItemName());
                    }
                } else if (tv.getId() == 2) {//更多症状
                    for (int i = 0; i < alreadyaddlist.size(); i++) {
                        if (tv.getTag().equals(alreadyaddlist.get(i).getId()))
                            alreadyaddlist.remove(i);
                    }
                    for (int i = 0; i < morelist.size(); i++) {
                        if (tv.getTag().equals(morelist.get(i).getId())) {
                            morelist.get(i).setIsselect(false);
                        }
                    }
                    moreadapter.notifyDataSetChanged();

                    alreadyadd_xcflowlayout.removeView(tv);
                    for (int i = 0; i < alreadyaddlist.size(); i++) {
                        Log.e("TAG", i + " 更多症状==" + alreadyaddlist.get(i).getItemName());
                    }
                }
                // Hides the chip area once the last chip is gone.
                if (alreadyaddlist.size() == 0) {
                    alreadyadd_xcflowlayout.setVisibility(View.GONE);
                } else {
                    alreadyadd_xcflowlayout.setVisibility(View.VISIBLE);
                }
            }
        });
        alreadyadd_xcflowlayout.addView(tv, lp);
    }


    /**
     * 查询常见症状
     */
    public void initDatas() {

        // Requests the common symptoms for the intent's "id" with type "0" and no search term.
        RetrofitManager.createService(UserApiService.class).
                getSymptoms(getIntent().getStringExtra("id"), "0", "", "", "")
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<ZhengZhuangBean>() {
                    @Override
                    public void onNext(ZhengZhuangBean zhengzhuangbean) {
                        if (zhengzhuangbean == null) {
                            return;
                        }
                        // The list is cleared before the flag is checked, so an error response
                        // (flag "1") shows its message and leaves the list empty.
                        changjianlist.clear();

                        if ("1".equals(zhengzhuangbean.getFlag())) {
                            Utils.show(SelectSymptom.this, zhengzhuangbean.getErr());
                            return;
                        }
                        for (int i = 0; i < zhengzhuangbean.getData().size(); i++) {
                            // Each row is copied into a new bean built from its name, with its id
                            // and common flag, and starts unselected.
                            ZhengZhuangDataBean zzdb = new ZhengZhuangDataBean(zhengzhuangbean.getData().get(i).getItemName());
                            zzdb.setCommonFlag(zhengzhuangbean.getData().get(i).getCommonFlag());
                            zzdb.setId(zhengzhuangbean.getData().get(i).getId());
                            zzdb.setIsselect(false);
                            changjianlist.add(zzdb);
                        }
                        //根据a-z进行排序
                        Collections.sort(changjianlist, new Comparator<ZhengZhuangDataBean>() {
                            @Override
                            public int compare(ZhengZhuangDataBean o1, ZhengZhuangDataBean o2) {
                                // changjianupdateListView stops at the first row whose header word
                                // matches, so this ordering decides which row the sidebar jumps
                                // to.
                                return o1.getPinyin().compareTo(o2.getPinyin());
                            }
                        });
                        cjzzadapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        // A failed request only logs and shows a toast; onNext does not run, so
                        // the list keeps what it had.
                        Utils.show(SelectSymptom.this, "网络异常");
                    }
                }, this, ""));
    }


    /**
     * Fetches the more-tab symptoms with type "1" and the given search term, then rebuilds
     * morelist from the reply.
     */
    public void getMoredata(String searchname) {
        RetrofitManager.createService(UserApiService.class).
                getSymptoms(getIntent().getStringExtra("id"), "1", searchname, "", "")
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<ZhengZhuangBean>() {
                    @Override
                    public void onNext(ZhengZhuangBean zhengzhuangbean) {
                        if (zhengzhuangbean == null) {
                            return;
                        }
                        morelist.clear();

                        if ("1".equals(zhengzhuangbean.getFlag())) {
                            Utils.show(SelectSymptom.this, zhengzhuangbean.getErr());
                            // Notifies the adapter so the cleared list shows as empty after a
                            // failed search.
                            moreadapter.notifyDataSetChanged();
                            return;
                        }
                        for (int i = 0; i < zhengzhuangbean.getData().size(); i++) {
                            ZhengZhuangDataBean zzdb = new ZhengZhuangDataBean(zhengzhuangbean.getData().get(i).getItemName());
                            zzdb.setCommonFlag(zhengzhuangbean.getData().get(i).getCommonFlag());
                            zzdb.setId(zhengzhuangbean.getData().get(i).getId());
                            zzdb.setIsselect(false);

                            // Rows are new objects on each search, so a symptom already picked is
                            // marked selected again by id; without this, a searched row could be
                            // picked twice and get a second chip.
                            for (int j = 0; j < alreadyaddlist.size(); j++) {
                                if (zzdb.getId().equals(alreadyaddlist.get(j).getId())) {
                                    zzdb.setIsselect(true);
                                }
                            }


                            morelist.add(zzdb);
                        }
                        //根据a-z进行排序
                        Collections.sort(morelist, new Comparator<ZhengZhuangDataBean>() {
                            @Override
                            public int compare(ZhengZhuangDataBean o1, ZhengZhuangDataBean o2) {
                                // Same ordering as the common list; moreupdateListView takes the
                                // first row whose header word matches.
                                return o1.getPinyin().compareTo(o2.getPinyin());
                            }
                        });
                        moreadapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(SelectSymptom.this, "网络异常");
                    }
                }, this, ""));
    }


    /**
     * Builds a new age popup on every call: a wheel over agelist whose selection is stored in age,
     * a cancel button that only closes the popup, and a sure button that also writes the age
     * label.
     */
    private void newPopup() {
        initageDatas();
        View pop_button = LayoutInflater.from(this).inflate(R.layout.mysymptompopup, null);
        wheelView = pop_button.findViewById(R.id.wheelView);
        WheelAdapter adapter = new WheelAdapter(this, agelist);
        wheelView.setAdapter(adapter);
        // Every wheel change overwrites age, so after cancel, age holds the last scrolled value
        // even though the label is unchanged.
        wheelView.setOnItemSelectListener(new ScrollList.IOnItemSelectListener() {
            @Override
            public void onItemSelect(String item) {
                age = item;
            }
        });
        btnsure = (Button) pop_button.findViewById(R.id.sure);

        btncancel = (Button) pop_button.findViewById(R.id.cancel);
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                pop_mengceng.setVisibility(View.GONE);
            }
        });
        btnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                pop_mengceng.setVisibility(View.GONE);
                age_txt.setText(age + "岁");
            }
        });
        // Made focusable so the window takes input focus. The dismiss listener hides the overlay
        // however the window closes, not only through the two buttons.
        pop = new PopupWindow(pop_button, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        pop.setFocusable(true);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop_mengceng.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Clearing first keeps repeated popups from stacking entries; the loop then adds "0" through
     * "89" after the leading "0" entry.
     */
    private void initageDatas() {
        agelist.clear();
        agelist.add("0");
        for (int i = 0; i < 90; i++) {
            agelist.add("" + i);
        }

    }


    /**
     * 常见症状界面
     * 点击右侧字母，列表滚动到对应字母的第一项
     */
    private void changjianupdateListView(String word) {
        // Linear scan for the first row whose header word equals the letter; a letter with no rows
        // leaves the list where it is.
        for (int i = 0; i < changjianlist.size(); i++) {
            if (word.equals(changjianlist.get(i).getHeaderWord())) {
                changjianlistview.setSelection(i);//选中该字母下的第一个症状
                return;
            }
        }
    }


    /**
     * Flashes the chosen letter in the overlay for 500 ms. Clearing the handler's queue first
     * means that a fast run of letters keeps the overlay shown until 500 ms after the last one.
     */
    private void changjianupdateWord(String words) {
        common_wordstv.setText(words);
        common_wordstv.setVisibility(View.VISIBLE);//设置为可见
        handler.removeCallbacksAndMessages(null);//删除之前的回调
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                common_wordstv.setVisibility(View.GONE);
            }
        }, 500);

    }

    /**
     * 更多症状界面
     * 点击右侧字母，列表滚动到对应字母的第一项
     */
    private void moreupdateListView(String word) {
        // Same first-match jump over morelist, so after a search it jumps within the filtered
        // rows.
        for (int i = 0; i < morelist.size(); i++) {
            if (word.equals(morelist.get(i).getHeaderWord())) {
                morelistview.setSelection(i);//选中该字母下的第一个症状
                return;
            }
        }
    }


    /**
     * Uses the same overlay TextView and handler as the common tab, so the two sidebars share one
     * pending hide task.
     */
    private void moreupdateWord(String words) {
        common_wordstv.setText(words);
        common_wordstv.setVisibility(View.VISIBLE);//设置为可见
        handler.removeCallbacksAndMessages(null);//删除之前的回调
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                common_wordstv.setVisibility(View.GONE);
            }
        }, 500);

    }

    /**
     * Marks the common tab by giving its radio button a 170x10 underline at the bottom and
     * removing the underline from the other button, then shows only the common layout.
     */
    private void setSelectleft() {

        Drawable drawableLeft = getResources().getDrawable(
                R.mipmap.mysymptom_title_bg);
        drawableLeft.setBounds(0, 0, 170, 10);//左、上、右、下边界
        common_mysymptom.setCompoundDrawables(null, null, null,
                drawableLeft);
        more_mysymptom.setCompoundDrawables(null, null, null,
                null);
        common_ll.setVisibility(View.VISIBLE);
        more_ll.setVisibility(View.GONE);
    }


    /**
     * Mirror of setSelectleft for the more tab: the underline moves to more_mysymptom and only
     * more_ll stays visible.
     */
    private void setSelectright() {

        Drawable drawableLeft = getResources().getDrawable(
                R.mipmap.mysymptom_title_bg);
        drawableLeft.setBounds(0, 0, 170, 10);//左、上、右、下边界
        more_mysymptom.setCompoundDrawables(null, null, null,
                drawableLeft);
        common_mysymptom.setCompoundDrawables(null, null, null,
                null);
        common_ll.setVisibility(View.GONE);
        more_ll.setVisibility(View.VISIBLE);
    }


}
