/*
 * Configures a shared social-sharing controller with link, title, text and logo content for Weibo,
 * WeChat, WeChat Moments and QQ, then opens the share panel. getInstance fills the static
 * controller through the three add methods and remembers the activity weakly. openShare then picks
 * the platforms and shows the panel for that activity, so it needs a prior getInstance call.
 * activityResult passes single-sign-on results back to whichever handler the controller holds for
 * the request code. All calls share one controller, so each getInstance call replaces the content
 * set by the one before.
 */
package com.melsavio.credits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.lang.ref.WeakReference;

public class MShare {

    /**
     * Created eagerly. Every caller gets this same object, so the last getInstance call decides
     * which activity is used; it is held weakly, so a finished activity is not kept.
     */
    private static MShare mShare = new MShare();

    private MShare() {
    }

    private WeakReference<Activity> context;

    public void setContext(String context) {
    }


    /**
     * Created once when the class loads and used by every method here, so content set by one
     * getInstance call is what the next openShare shows.
     */
    static final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");


    /**
     * @param context
     * @param path          第三方点击后会跳转到path网页
     * @param activityTitle 分享的标题
     * @param shareText     分享的内容
     * @return
     */
    public static MShare getInstance(Activity context, String path, String activityTitle, String shareText) {
        //添加新浪微博平台
        addSinaPlatform(context, path, activityTitle, shareText);
        //添加QQ QZone平台
        addQQQZonePlatform(context, path);
        //微信
        addWXPlatform(context, path, activityTitle, shareText);
        // The activity is stored last, after all content is set; openShare reads it back through
        // get(), which yields null once the activity has been collected.
        mShare.context = new WeakReference<>(context);

        return mShare;
    }

    //添加sina平台
    private static void addSinaPlatform(Context context, String path, String activityTitle, String shareText) {
        mController.getConfig().setSsoHandler(new SinaSsoHandler());

        UMImage localImage = new UMImage(context, R.mipmap.login_logo);
        SinaShareContent sinaShareContent = new SinaShareContent();
        // Weibo text is the title and link joined by a space, e.g. title Card and path p give
        // "Card p".
        sinaShareContent.setShareContent(activityTitle + " " + path);

        sinaShareContent.setTitle(activityTitle);

        sinaShareContent.setTargetUrl(path);

        sinaShareContent.setShareImage(localImage);
        mController.setShareMedia(sinaShareContent);
    }

    public void openShare() {
        // Only these four platforms are offered in the panel, in this order.
        mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
        mController.openShare(context.get(), false);
    }


    /**
     * 添加微信平台分享
     */
    private static void addWXPlatform(Context context, String path, String activityTitle, String shareText) {
        String shareContent = shareText;
        // A null shareText falls back to a fixed prompt for both WeChat contents; the QQ content
        // further down still receives shareText as passed, null included.
        if (shareContent == null) shareContent = "即将分享到微信";
        //微信分享
        String appId = "YOUR_WX_APP_ID";

        String appSecret = "YOUR_WX_APP_SECRET";
        UMWXHandler wxHandler = new UMWXHandler(context, appId, appSecret);
        wxHandler.addToSocialSDK();
        // A second handler with setToCircle(true) registers the Moments target separately from the
        // chat target.
        UMWXHandler wxCircleHandler = new UMWXHandler(context, appId, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        UMImage logoImage = new UMImage(context, R.mipmap.login_logo);

        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(shareContent);
        weixinContent.setTitle(activityTitle);
        weixinContent.setTargetUrl(path);
        weixinContent.setShareImage(logoImage);
        mController.setShareMedia(weixinContent);
        // 设置朋友圈分享的内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(shareContent);
        //设置朋友圈title
        circleMedia.setTitle(activityTitle);
        circleMedia.setShareImage(logoImage);
        circleMedia.setTargetUrl(path);
        mController.setShareMedia(circleMedia);

        // QQ content is set here, in the WeChat method, with the same title, logo and link.
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(shareText);
        qqShareContent.setTitle(activityTitle);
        qqShareContent.setShareMedia(logoImage);
        qqShareContent.setTargetUrl(path);
        mController.setShareMedia(qqShareContent);
    }

    /**
     * 添加QQ QZone平台
     */
    private static void addQQQZonePlatform(Activity activity, String path) {
        UMImage logoImage = new UMImage(activity, R.mipmap.login_logo);
        String appId = "YOUR_QQ_APP_ID";
        String appKey = "YOUR_QQ_APP_KEY";
        // Registers the QQ sign-on handler with the link; no QQ share content is set in this
        // method.
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, appId, appKey);
        qqSsoHandler.setTargetUrl(path);
        qqSsoHandler.addToSocialSDK();
    }


    /**
     * Looks up the sign-on handler the controller holds for requestCode and hands it the result; a
     * code with no handler is ignored.
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }


}
