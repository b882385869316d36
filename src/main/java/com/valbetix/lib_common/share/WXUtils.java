/*
 * Wraps the WeChat Open SDK for login, payment, and sharing of web pages, images and files, all
 * through one process-wide instance. getInstance stores the application context in a static field.
 * getWXAPI lazily builds and registers the IWXAPI from that context and wx_appId, so getInstance
 * must run first, and setWx_appId only takes effect before the first getWXAPI call. Login and pay
 * store their callback before sending, and onResp fans each BaseResp out to whichever callbacks
 * are set. Web-page shares load a thumbnail asynchronously through Glide and then send through
 * sendShare.
 */
package com.valbetix.lib_common.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.Toast;

import com.valbetix.lib_common.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import org.json.JSONException;
import org.json.JSONObject;

import tools.BitmapToFileTools;

/**
 * Singleton held in SingletonHolder, created when getInstance first touches the holder; it keeps
 * the SDK handle, the callbacks and the state of the current share.
 */
public class WXUtils {
    private  static  Context mContext=null;
    private    IWXAPI wxApi;
    public String wx_appId = "YOUR_WX_APP_ID";

    public static  WXUtils  getInstance(Context context) {
        // The application context is kept rather than the caller's, so the static field does not
        // hold on to an Activity; every call overwrites it.
        mContext=context.getApplicationContext();
        return SingletonHolder.instance;
    }
    public void setWx_appId(String wxAppId) {
            wx_appId = wxAppId;
    }
    public IWXAPI getWXAPI() {
        // Built only once, so a later setWx_appId does not rebuild wxApi; while the app id is
        // empty, null is returned and nothing is cached.
        if (wxApi == null) {
            if(TextUtils.isEmpty(wx_appId)){
                return null;
            }
            wxApi = WXAPIFactory.createWXAPI(mContext,wx_appId, true);
            wxApi.registerApp(wx_appId);
        }
        return wxApi;
    }
    /**
     * 微信登录
     * @param req
     */
    public void sendRaq(SendAuth.Req req,WX_LoginCallBack loginCallBack) {
        // The callback is stored before the install check so onResp can route the auth response to
        // it; when the client is missing, beforeWxCall(null) is the only notice and no request is
        // sent.
        mWX_loginCallBack=loginCallBack;
        if(!getWXAPI().isWXAppInstalled()){
            loginCallBack.beforeWxCall(null);
            return;
        }
        getWXAPI().sendReq(req);
    }
    private  static class SingletonHolder {
        private static final WXUtils instance = new WXUtils();
    }
    public  WX_LoginCallBack mWX_loginCallBack=null;
    public  WXPayCallBack wxPayCallBack=null;
    public void onResp(BaseResp baseResp) {

        // toastFlag is 1 only after sendShare has sent a request, so the share callback gets
        // status 1 once per share and the flag is cleared; login and pay callbacks, when set, both
        // receive every response and must check its type themselves.
        if(toastFlag == 1){
            toastFlag = 0;
            wx_shareCallBack.sharestatus(1);
        }
        if(mWX_loginCallBack!=null){
            mWX_loginCallBack.onResp(baseResp);
        }
        if(wxPayCallBack!=null){
            wxPayCallBack.onResp(baseResp);
        }
    }
    public interface WX_LoginCallBack {
        public void onReq(BaseReq req);

        public void onResp(BaseResp resp);
        /**
         * Called with null by sendRaq or WXPay in place of sending when the client app is not
         * installed.
         */
        void beforeWxCall(Object args);
    }
    public interface WXPayCallBack {
        public void onResp(BaseResp req);
        void beforeWxCall(Object args);
    }
    public  WX_ShareCallBack wx_shareCallBack;

    public void setWx_shareCallBack(WX_ShareCallBack wx_shareCallBack) {
        this.wx_shareCallBack = wx_shareCallBack;
    }

    public interface WX_ShareCallBack {
        public void sharestatus(int status);
    }

    /**
     * 分享到微信
     * @param shareInfoBean
     */
    public void shardForWx(final ShareInfoBean shareInfoBean, final String scene) {
        // A missing client only shows a toast; no share callback is invoked.
        if(!getWXAPI().isWXAppInstalled()){
            Toast.makeText(mContext,"请先安装微信",Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfoBean.getShareUrl();
        wxMediaMessage = new WXMediaMessage(webpage);
        content = shareInfoBean.getShareContent();
        title=shareInfoBean.getShareName();
        // An empty name or content falls back to the same fixed app label.
        if(TextUtils.isEmpty(shareInfoBean.getShareName())){
            title="星辰书院";
        }
        if(TextUtils.isEmpty(shareInfoBean.getShareContent())){
            content="星辰书院";
        }
        // Scene "1" targets the timeline and appends the content to the title, so name "A" with
        // content "B" gives title "A-B"; any other scene value goes to a chat session with title
        // "A".
        if("1".equals(scene)) {
            isWxFriend=true;
            wxMediaMessage.title = title+"-"+content;
        }else{
            wxMediaMessage.title = title;
            isWxFriend=false;
        }
        wxMediaMessage.description = content;
        // downloadOnly fetches the image into Glide's disk cache as a File; a non-empty image URL
        // takes priority over the resource id.
        RequestBuilder<File> imageRequest = Glide.with(mContext)
                .downloadOnly();
        if(!TextUtils.isEmpty(shareInfoBean.getImageUrl())) {
            imageRequest.load(shareInfoBean.getImageUrl());
        }else{
            imageRequest.load(shareInfoBean.getImageResource());
        }
        // The listener reads isWxFriend and wxMediaMessage when the load finishes, not when
        // shardForWx was called. Failure passes PNG, which makes sendShare fall back to the
        // launcher icon. Success decodes the file and passes JPEG, so the downloaded bitmap
        // becomes the thumbnail; any decode or send exception is only printed.
        imageRequest.listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                sendShare(null,isWxFriend,wxMediaMessage, getWXAPI(), Bitmap.CompressFormat.PNG);
                // Returning false leaves Glide's own failure handling in place.
                return false;
            }
            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    Bitmap  bitmap  = BitmapFactory.decodeStream(new FileInputStream(resource));
                    sendShare(bitmap,isWxFriend,wxMediaMessage, getWXAPI(), Bitmap.CompressFormat.JPEG);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }).preload();
    }
    /**
     * Shared with the Glide listener, which runs after shardForWx has returned.
     */
    private  boolean isWxFriend = false;
    private WXMediaMessage wxMediaMessage;
    private  String title,content;
    public void sendShare(Bitmap shardBmp, boolean isWxFriend, WXMediaMessage wxMsg, IWXAPI api, Bitmap.CompressFormat format) {
        Bitmap thumb;
        // A null bitmap or the PNG format selects the launcher icon, so the format argument serves
        // only as this switch; the chosen image is then scaled to 90x90 for the thumbnail.
        if(shardBmp==null || Bitmap.CompressFormat.PNG.equals(format)){
            thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        }else {
            thumb=shardBmp;
        }
        try {
            wxMsg.setThumbImage(BitmapToFileTools.zoomBitmap(thumb, 90, 90));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id that comes back with
            // the response.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = wxMsg;
            req.scene = isWxFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
            // Reached only if sendReq did not throw, so onResp reports share status only after a
            // real send attempt.
            toastFlag=1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crops a square of the shorter side from the top-left corner; for example, 300 wide by 200
     * high gives 200x200. The crop is drawn into an RGB_565 bitmap and encoded as JPEG at quality
     * 100. needRecycle frees the source once it has been drawn.
     */
    private byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {

        int i = bitmap.getHeight();
        int j = bitmap.getWidth();

        if(i > j){
            i = bitmap.getWidth();
            j = bitmap.getWidth();
        }else{
            i = bitmap.getHeight();
            j = bitmap.getHeight();
        }

        Bitmap localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);

        while (true) {
            localCanvas.drawBitmap(bitmap, new Rect(0, 0, i, j), new Rect(0, 0, i, j), null);
            if (needRecycle)
                bitmap.recycle();
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    localByteArrayOutputStream);
            localBitmap.recycle();
            byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
            try {
                localByteArrayOutputStream.close();
                return arrayOfByte;
            } catch (Exception e) {
            }
            i = bitmap.getHeight();
            j = bitmap.getHeight();
        }
    }
    private  Bitmap bmp;
    /**
     *分享图片到微信
     * @param shareInfoBean
     */
    public void shardForWXImagePath(ShareInfoBean shareInfoBean,String scene){
        // Scene "1" means the timeline; every other value means a chat session.
        if("1".equals(scene)) {
            isWxFriend=true;
        }else{
            isWxFriend=false;
        }
        // bmp is cleared after each send, so without a bitmap on the bean it stays null and
        // nothing is sent.
        if(shareInfoBean.getShareBitmap()!=null){
            bmp=shareInfoBean.getShareBitmap();
        }
        if(bmp==null){
            return;
        }
        //初始化WXImageObject和WXMediaMessage对象
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
        // The source bitmap is recycled once the 200x200 thumbnail exists, so the caller must not
        // draw it again after this call.
        bmp.recycle();
        bmp = null;
        // The thumbnail is squeezed by bitmap2Bytes with a limit of 32.
        msg.thumbData = bitmap2Bytes(thumbBmp, 32);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene =isWxFriend? SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
        //调用api接口发送数据到微信
        getWXAPI().sendReq(req);
    }
    /**
     * Encodes first as PNG; while the result is longer than kb (compared against the byte count),
     * it re-encodes as JPEG at quality 100, 90 and so on. The loop stops once the result fits or
     * options reaches 10, so the lowest quality tried is 20, and that result is returned even if
     * still too large.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int kb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length > kb && options != 10) {
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }
    /**
     * Set to 1 by sendShare and cleared by onResp after it notifies the share callback.
     */
    private     int toastFlag = 0;

    /**
     * 微信支付
     * @param object
     */
    public void WXPay(final String object, WXPayCallBack wxPayCallBack) {
        // Stored before the install check so onResp can deliver the pay result; a missing client
        // gets beforeWxCall(null) and no request.
        this.wxPayCallBack=wxPayCallBack;
        if(!getWXAPI().isWXAppInstalled()){
            wxPayCallBack.beforeWxCall(null);
            return;
        }
        // Each of the seven keys is required; bad JSON or a missing key throws JSONException,
        // which is only printed, so nothing is sent and the callback hears nothing. extData is
        // always a fixed string.
        try {
            JSONObject dataObj = new JSONObject(object);
            PayReq request = new PayReq();
            request.appId  = dataObj.getString("appid");
            request.partnerId = dataObj.getString("partnerid");
            request.prepayId = dataObj.getString("prepayid");
            request.nonceStr= dataObj.getString("noncestr");
            request.timeStamp= dataObj.getString("timestamp");
            request.packageValue = dataObj.getString("package");
            request.sign = dataObj.getString("sign");
            request.extData  = "app data";
            getWXAPI().sendReq(request);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void ShareFileToWeiXin(final ShareInfoBean shareInfoBean ){
        // shareUrl is treated as a local file path: it is read fully into fileData and also set as
        // filePath; the target is always a chat session, with the fixed description "pdf".
        WXFileObject file = new WXFileObject();
        file.fileData=inputStreamToByte(shareInfoBean.getShareUrl());
        file.filePath=shareInfoBean.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(file);

        msg.title = shareInfoBean.getShareName();
        msg.description = "pdf";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        getWXAPI().sendReq(req);
    }
    /**
     * Reads the file one byte at a time into memory; any exception, such as a missing file, is
     * printed and null is returned, which leaves fileData null.
     */
    public  static  byte[] inputStreamToByte(String urlPath) {
        try {
            FileInputStream inStream = new FileInputStream(urlPath);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            int ch;
            while ((ch = inStream.read()) != -1) {
                outStream.write(ch);
            }
            byte[] data = outStream.toByteArray();
            outStream.close();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
