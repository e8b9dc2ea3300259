package com.valnevo.sweethoneynovels.constant;

/*
 * Prose-rule constants (withdrawal rules, membership description,
 * invite rules, sign-in rules).
 */
public class Agreemnet {
    /**
     * Not final, so any class can replace this text at runtime. The first line is the heading and
     * each numbered rule follows after a newline.
     */
    public static String CASH_RULE = "提现说明\n" +
            "1、请先设置您的收款账号，并确保账户信息正确，如因您设置的收款账号信息有误导致提现异常，所有损失有用户负责。\n" +
            "2、提现额度以应用相关提现界面显示为准，平台可根据实际情况调整，不在另行通知，用户点击提现即视为同意此界面相关信息。\n" +
            "3、提现一般5-20个工作日到账，如遇特殊情况，平台会提前告知用户。\n" +
            "4、根据您的历史提现记录及额度，如涉及到需缴纳税费的，平台按照国家有关规定扣除相应税费，此时实际到账金额为提现申请额度减去相关税费。";
    /**
     * Lists three terms, 30, 90 and 365 days; renewals extend the current term.
     */
    public static String OPEN_MEMBER = "香蜜小说会员说明\n" +
            "1、会员共3种、分别为月卡会员，有效去30天；季卡会员，有效期90天；年卡会员，有效期365天。\n" +
            "2、若当前会员有一次或多次续费，会员有效期累加顺延，在当前总有效期之内，享受最高级别会员的权益。\n" +
            "3、会员用户享有的权益包括海量小说免费阅读、钱包提现、会员特享任务、转盘抽红包等。\n" +
            "4、会员卡为一次性消费商品、一旦出售，不予退换。";

    /**
     * States 30% of a direct invitee's first top-up and 20% of a second-level one, so a top-up of
     * 100 means 30 or 20.
     */
    public static String TEACHER_RULE = "邀请好友规则说明\n" +
            "1、如何收徒\n" +
            "将自己的邀请码发到朋友圈或者发给好友，新用户下载注册“香蜜小说”APP时填写您的邀请码，新用户注册成功即为收徒成功。也可以通过分享注册页面链接，新用户通过您分享的链接成功注册成功即为收徒成功。\n" +
            "2、师傅奖励\n" +
            "徒弟首次充值金额的30%，徒孙首次充值金额的20%。 \n" +
            "3、其他条件\n" +
            "本活动仅限从未注册过黑钻星球的手机号，且新手机号注册时只能拜师一次（填谁的邀请码，即为拜谁为师）。";

    public static String SIGN_RULE = "签到规则\n" +
            "1、参与对象：香蜜小说的注册用户\n" +
            "2、签到周期：7天\n" +
            "3、签到奖励：连续签到7天可在日常任务中领取相应的奖励，中断则重新累计。";


}
