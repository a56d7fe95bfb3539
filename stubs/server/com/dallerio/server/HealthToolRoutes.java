/*
 * Replacement for the app's backend, for tests and the start command: the health tools
 * (healthMonitor/bimTest, dueDateTest, waistToHip, childrenExam; API.md §1.10). Each answer is
 * computed from the request with the usual medical rule named at its route; "today" is this
 * machine's date.
 */
package com.dallerio.server;

import com.dallerio.server.StubServer.Fail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers four health-tool routes on the StubServer; each handler reads the form map, checks its
 * input through number or date (which throw Fail with the message to show), and builds a
 * LinkedHashMap so the answer keys keep a fixed order. For example, height 170, weight 65 and sex
 * 男 give 65 / 1.7² = 22.49, which rounds HALF_UP to 22.5 with flag 0 and advice[1], and a standard
 * weight of (170 - 80) × 0.7 = 63.0. The due-date and child routes turn each PRENATAL or CHILD row
 * into a dated entry through milestone, adding weeks or months to the sent date. Each also reports
 * the first entry that falls on or after today.
 */
final class HealthToolRoutes {

    private HealthToolRoutes() {
    }

    /** Prenatal checks: {start week of the window, name, what is done}; Chinese Medical Association, 孕前和孕期保健指南 (2018). */
    private static final Object[][] PRENATAL = {
            {6, "早孕B超", "孕6-8周：B超确认宫内妊娠，看胎芽和胎心"},
            {11, "建档及NT检查", "孕11-13周+6天：建立孕期保健手册，首次产检化验，B超测胎儿颈项透明层（NT）"},
            {15, "唐氏筛查", "孕15-20周+6天：抽血做中孕期唐氏综合征血清学筛查"},
            {20, "大排畸B超", "孕20-24周：胎儿系统超声检查，筛查严重结构畸形"},
            {24, "糖耐量检查", "孕24-28周：75g口服葡萄糖耐量试验（OGTT），筛查妊娠期糖尿病"},
            {30, "产科B超复查", "孕30-32周：B超复查胎儿生长、胎位和羊水"},
            {36, "胎心监护", "孕36周起每周产检一次，做胎心监护（NST）"},
            {40, "预产期", "孕40周：末次月经第一天加280天（Naegele法则）"},
    };

    /** Child check-ups: {age in months, name, what is done}; 国家基本公共卫生服务规范（第三版）, 0-6岁儿童健康管理 ("4-2-1": four in the first year, two a year to three, then one a year). */
    private static final Object[][] CHILD = {
            {1, "满月健康检查", "出生后28-30天：测体重、身长、头围，体格检查，喂养指导"},
            {3, "3月龄健康检查", "体格检查、生长发育评估，预防佝偻病指导"},
            {6, "6月龄健康检查", "体格检查、发育评估，血常规（血红蛋白）检测，听力筛查"},
            {8, "8月龄健康检查", "体格检查、发育评估，辅食添加指导"},
            {12, "12月龄健康检查", "体格检查、发育评估，听力筛查，口腔检查"},
            {18, "18月龄健康检查", "体格检查、发育评估，血常规（血红蛋白）检测"},
            {24, "24月龄健康检查", "体格检查、发育评估，听力筛查，口腔检查"},
            {30, "30月龄健康检查", "体格检查、发育评估，血常规（血红蛋白）检测"},
            {36, "3岁健康检查", "体格检查、发育评估，听力筛查，视力检查"},
            {48, "4岁健康检查", "体格检查、视力筛查，血常规（血红蛋白）检测"},
            {60, "5岁健康检查", "体格检查、视力筛查，血常规（血红蛋白）检测"},
            {72, "6岁健康检查", "体格检查、视力筛查，血常规（血红蛋白）检测"},
    };

    static void register(StubServer s) {
        // BMI = weight (kg) / height (m)², one decimal; adult classes of WS/T 428-2013 (China):
        // below 18.5 underweight (-1), 18.5-23.9 normal (0), 24-27.9 overweight (1), 28 and above obese (2).
        // Standard weight: men (height cm - 80) × 0.7, women (height cm - 70) × 0.6.
        s.route("healthMonitor/bimTest", f -> {
            double height = number(f, "height", "身高");
            double weight = number(f, "weight", "体重");
            boolean male = "男".equals(f.get("sex"));
            BigDecimal bmi = round(weight / Math.pow(height / 100, 2), 1);
            int flag = bmi.doubleValue() < 18.5 ? -1 : bmi.doubleValue() < 24 ? 0 : bmi.doubleValue() < 28 ? 1 : 2;
            String[] advice = {"体重偏轻，注意均衡饮食、增加营养，适当做力量锻炼。",
                    "体重正常，请保持合理膳食和规律运动。",
                    "体重超重，建议控制总热量摄入，每周至少150分钟中等强度运动。",
                    "已属肥胖，建议减少高油高糖饮食，增加运动，必要时到医院减重门诊就诊。"};
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("bmi", bmi.toPlainString());
            d.put("standardFlag", String.valueOf(flag));
            d.put("standardWeight", round(male ? (height - 80) * 0.7 : (height - 70) * 0.6, 1).toPlainString());
            d.put("sex", f.get("sex"));
            d.put("height", f.get("height").trim());
            d.put("weight", f.get("weight").trim());
            d.put("healthAdvice", advice[flag + 1]);
            return d;
        });

        // Waist-to-hip ratio = waist / hip, two decimals. Central (apple) obesity from the WHO 2008
        // cut-offs, 0.90 for men and 0.85 for women (1); pear-shaped below the ideal ratios, 0.80 for
        // men and 0.70 for women (-1); normal between them (0).
        s.route("healthMonitor/waistToHip", f -> {
            double waist = number(f, "waist", "腰围");
            double hip = number(f, "hip", "臀围");
            boolean male = "男".equals(f.get("sex"));
            BigDecimal ratio = round(waist / hip, 2);
            int flag = ratio.doubleValue() >= (male ? 0.90 : 0.85) ? 1 : ratio.doubleValue() < (male ? 0.80 : 0.70) ? -1 : 0;
            String[] advice = {"脂肪多在臀部和大腿，属梨型身材，心血管风险较低，注意保持。",
                    "腰臀比在正常范围，请保持合理膳食和规律运动。",
                    "腹部脂肪偏多（中心性肥胖），心血管病和糖尿病风险升高，建议减少久坐、控制饮食、增加有氧运动。"};
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("sex", f.get("sex"));
            d.put("waist", f.get("waist").trim());
            d.put("hip", f.get("hip").trim());
            d.put("waistToHipRatio", ratio.toPlainString());
            d.put("standardFlag", String.valueOf(flag));
            d.put("healthAdvice", advice[flag + 1]);
            return d;
        });

        // Due date by Naegele's rule: first day of the last period + 280 days. bornDay: days left
        // until it; the milestones from PRENATAL; latest*: the next milestone from today on.
        s.route("healthMonitor/dueDateTest", f -> {
            LocalDate lmp = date(f, "menstruationDate");
            LocalDate today = LocalDate.now();
            List<Map<String, String>> list = new ArrayList<>();
            Object[] latest = null;
            for (Object[] m : PRENATAL) {
                LocalDate on = lmp.plusWeeks((Integer) m[0]);
                list.add(milestone(m, on));
                if (latest == null && !on.isBefore(today)) latest = m;
            }
            if (latest == null) latest = PRENATAL[PRENATAL.length - 1];
            LocalDate due = lmp.plusDays(280);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("latestIndicatorName", latest[1]);
            d.put("latestDay", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(today, lmp.plusWeeks((Integer) latest[0])))));
            d.put("dueDate", due.toString());
            d.put("bornDay", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(today, due))));
            d.put("dueList", list);
            return d;
        });

        // Check-up dates: birth date + the ages in CHILD; nextExamDay: days until the next one from
        // today on ("0" once all are past).
        s.route("healthMonitor/childrenExam", f -> {
            LocalDate birth = date(f, "birthDate");
            LocalDate today = LocalDate.now();
            List<Map<String, String>> list = new ArrayList<>();
            String next = "0";
            for (Object[] m : CHILD) {
                LocalDate on = birth.plusMonths((Integer) m[0]);
                list.add(milestone(m, on));
                if (next.equals("0") && !on.isBefore(today)) next = String.valueOf(ChronoUnit.DAYS.between(today, on));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("birthDate", birth.toString());
            d.put("nextExamDay", next);
            d.put("examList", list);
            return d;
        });
    }

    private static Map<String, String> milestone(Object[] m, LocalDate on) {
        Map<String, String> e = new LinkedHashMap<>();
        e.put("indicatorName", (String) m[1]);
        e.put("indicatorDate", on.toString());
        e.put("indicatorDesc", (String) m[2]);
        return e;
    }

    /** A positive number typed in field, or Fail with "请输入<label>" / "<label>填写有误". */
    private static double number(Map<String, String> f, String field, String label) {
        String v = f.get(field).trim();
        if (v.isEmpty()) throw new Fail("请输入" + label);
        try {
            double d = Double.parseDouble(v);
            if (d > 0) return d;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail(label + "填写有误");
    }

    /** A yyyy-MM-dd date no later than today, or Fail. */
    private static LocalDate date(Map<String, String> f, String field) {
        if (f.get(field).trim().isEmpty()) throw new Fail("请选择日期");
        try {
            LocalDate d = LocalDate.parse(f.get(field).trim());
            if (d.isAfter(LocalDate.now())) throw new Fail("日期不能晚于今天");
            return d;
        } catch (DateTimeParseException e) {
            throw new Fail("日期格式不正确");
        }
    }

    private static BigDecimal round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP);
    }
}
