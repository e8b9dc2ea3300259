/*
 * Holds fixed Chinese-language rule texts as public static strings, one per topic: withdrawals,
 * membership, invitations, sign-in, user agreement and privacy. Each text starts with a title
 * line, followed by numbered clauses separated by newline characters. The fields are static and
 * not final, so a reassignment anywhere changes the text for every later reader.
 */
package com.valnevo.sweethoneynovels.constant;

/*
 * Prose-rule constants (withdrawal rules, membership description,
 * invite rules, sign-in rules).
 */
public class Agreemnet {
    /**
     * Four clauses on withdrawals: payee account setup, limits, a 5 to 20 working-day payout
     * window, and tax deductions. The last clause ends without a newline.
     */
    public static String CASH_RULE = "提现说明\n" +
            "1、请先设置您的收款账号，并确保账户信息正确，如因您设置的收款账号信息有误导致提现异常，所有损失有用户负责。\n" +
            "2、提现额度以应用相关提现界面显示为准，平台可根据实际情况调整，不在另行通知，用户点击提现即视为同意此界面相关信息。\n" +
            "3、提现一般5-20个工作日到账，如遇特殊情况，平台会提前告知用户。\n" +
            "4、根据您的历史提现记录及额度，如涉及到需缴纳税费的，平台按照国家有关规定扣除相应税费，此时实际到账金额为提现申请额度减去相关税费。";
    /**
     * Describes three membership tiers (30, 90 and 365 days), how renewals add to the validity
     * period, and member benefits.
     */
    public static String OPEN_MEMBER = "香蜜小说会员说明\n" +
            "1、会员共3种、分别为月卡会员，有效去30天；季卡会员，有效期90天；年卡会员，有效期365天。\n" +
            "2、若当前会员有一次或多次续费，会员有效期累加顺延，在当前总有效期之内，享受最高级别会员的权益。\n" +
            "3、会员用户享有的权益包括海量小说免费阅读、钱包提现、会员特享任务、转盘抽红包等。\n" +
            "4、会员卡为一次性消费商品、一旦出售，不予退换。";

    /**
     * Numbered headings alternate with their body lines. The reward line keeps a trailing space
     * before its newline.
     */
    public static String TEACHER_RULE = "邀请好友规则说明\n" +
            "1、如何收徒\n" +
            "将自己的邀请码发到朋友圈或者发给好友，新用户下载注册“香蜜小说”APP时填写您的邀请码，新用户注册成功即为收徒成功。也可以通过分享注册页面链接，新用户通过您分享的链接成功注册成功即为收徒成功。\n" +
            "2、师傅奖励\n" +
            "徒弟首次充值金额的30%，徒孙首次充值金额的20%。 \n" +
            "3、其他条件\n" +
            "本活动仅限从未注册过黑钻星球的手机号，且新手机号注册时只能拜师一次（填谁的邀请码，即为拜谁为师）。";

    /**
     * Sign-in rules based on a 7-day streak.
     */
    public static String SIGN_RULE = "签到规则\n" +
            "1、参与对象：香蜜小说的注册用户\n" +
            "2、签到周期：7天\n" +
            "3、签到奖励：连续签到7天可在日常任务中领取相应的奖励，中断则重新累计。";

    /**
     * User agreement text.
     */
    public static String LOGIN_RULE = "用户协议\n" +
            "1、用户使用手机号码或第三方账号登录即视为已阅读并同意本协议，请妥善保管账号及验证码，因个人原因造成的账号损失由用户自行承担。\n" +
            "2、平台提供的小说内容仅供个人阅读，未经许可不得复制、转载、传播或用于任何商业用途。\n" +
            "3、用户不得利用本应用从事违法违规活动，不得以任何不正当手段获取任务奖励、邀请奖励或提现，一经发现平台有权冻结账号并收回相关奖励。\n" +
            "4、会员、任务、签到及提现等规则以应用内相关页面说明为准，平台可根据运营情况调整，调整后在应用内公布即生效。";

    /**
     * Privacy policy text.
     */
    public static String YINSI_RULE = "隐私政策\n" +
            "1、为提供登录、阅读记录、书架、会员及提现等服务，我们会收集您的手机号码、设备标识、第三方账号的公开信息以及您主动填写的收款账户信息。\n" +
            "2、您的个人信息仅用于为您提供和改进本应用的服务，未经您的同意，我们不会向任何第三方出售或提供，法律法规另有规定的除外。\n" +
            "3、我们采取合理的安全措施保护您的个人信息，防止信息被泄露、篡改或丢失。\n" +
            "4、您可以在应用内修改头像、昵称等个人资料，也可以通过退出登录或意见反馈联系我们处理您的个人信息。";


}
