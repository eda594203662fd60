/*
 * Shows an agreement page inside a dialog's WebView and rewrites part of its text before the user
 * sees it. XieYiUtil.make() builds the WebView and dialog and starts loading the page, keeping the
 * view hidden. When the first page finishes, another URL is loaded whose script hands the page
 * source back through the JsObject bridge. showSource parses that source with Jsoup, swaps
 * matching text for the app name and reloads the result as HTML. The isHadShowSrc flag lets
 * onPageFinished tell the two loads apart, and make() must run before show() because it creates
 * the dialog.
 */
package com.dalrerio.location.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.dalrerio.location.R;
import com.dalrerio.location.StringFog;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 展示协议文本AlertDialog
 */
public class TermAlertDialog extends Dialog {

    /**
     * Set by make() so the helper can reach the same WebView later from showSource.
     */
    private WebView mWebView;

    public WebView getmWebView() {
        return mWebView;
    }

    public void setmWebView(WebView mWebView) {
        this.mWebView = mWebView;
    }

    private Context mContext;

    public TermAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // widthPixels is already an int, so adding 0.5 and truncating gives it back unchanged,
        // e.g. 1080 becomes 1080.5, then 1080.
        return (int) (dm.widthPixels + 0.5);
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.heightPixels + 0.5);
    }

    public static final class XieYiUtil{
        private TermAlertDialog mXieYiDialog;
        /**
         * Set by showSource and read in onPageFinished: false means the original page just
         * finished and the source is still needed, while true means the rewritten HTML is loaded
         * and can be shown.
         */
        private boolean isHadShowSrc = false;//是否已经 源码展示过
        private String fileName = "";
        private Context mContext;

        /**
         * An empty fileName loads the default page; otherwise fileName is appended to the base URL
         * in make().
         */
        public XieYiUtil(Context context, String fileName) {
            this.mContext = context;
            this.fileName = fileName;
        }

        private static class JsObject {
            private XieYiUtil mXieYiUtil;

            public JsObject(XieYiUtil xieYiUtil) {
                mXieYiUtil = xieYiUtil;
            }

            /**
             * Only methods with this annotation can be called by page script, and such calls
             * arrive on a WebView background thread, not the UI thread.
             */
            @JavascriptInterface
            public void showSource(String htmlSrc) {
                mXieYiUtil.showSource(htmlSrc);
            }

        }

        // 供js调用的方法showSource
        private void showSource(final String htmlSrc) {
            // The flag is set first so the reload below ends with the view shown, instead of
            // onPageFinished asking for the source again in a loop.
            isHadShowSrc = true;
            if (mXieYiDialog.getmWebView() == null) {
                return;
            }
            // Posting to the WebView moves the parsing and reload onto the UI thread, after a 1000
            // ms delay.
            mXieYiDialog.getmWebView().postDelayed(new Runnable() {
                @Override
                public void run() {                  //1s的延时
                    Document document = Jsoup.parse(htmlSrc);
                    //校验 HTML 内容中符合 条件的 文本：
                    Elements elements = document.getElementsContainingOwnText(StringFog.decrypt(""));
                    if (elements != null && elements.size() > 0) {// 能找到 条件的文本
                        // Each element whose own text contains the match gets its whole text
                        // rewritten with the app name, and text() then replaces that element's
                        // children with the single new text node.
                        for (int n = 0; n < elements.size(); n++) {
                            String wholeText = elements.get(n).wholeText();//获取 当前 的文本
                            //用app name 替换符合条件的文本：
                            wholeText = wholeText.replace(StringFog.decrypt(""), mContext.getResources().getString(R.string.app_name));
                            //然后设置上去：
                            elements.get(n).text(wholeText);
                        }
                    }
                    //获得 处理过的 文本
                    String handledHtmlStr = document.toString();
                    //加载到 webview上
                    mXieYiDialog.getmWebView().loadDataWithBaseURL(null, handledHtmlStr, StringFog.decrypt(""), StringFog.decrypt(""), null);
                }
            }, 1000);
        }

        /**
         * 创建dialog
         * @return
         */
        public TermAlertDialog make(){
            // The WebView is created with the application context, not the dialog's context.
            WebView webView = new WebView(mContext.getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The ABOVE rule only works because the inflated root is a RelativeLayout that holds
            // term_divider2.
            layoutParams.addRule(RelativeLayout.ABOVE,R.id.term_divider2);
            webView.setLayoutParams(layoutParams);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setLoadWithOverviewMode(true);
            // Text is drawn at 76 percent of its normal size.
            webView.getSettings().setTextZoom(76);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new JsObject(this), StringFog.decrypt(""));
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (isHadShowSrc){// 展开过字符源码
                        view.setVisibility(View.VISIBLE);
                    }else {
                        view.loadUrl(StringFog.decrypt(""));
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links load inside this WebView rather than opening another app.
                    view.loadUrl(url);//跳转不会使用系统浏览器
                    return true;
                }
            });
            //先隐藏，拿到源码处理后再显示：
            webView.setVisibility(View.INVISIBLE);
            if (TextUtils.isEmpty(fileName))
                webView.loadUrl(StringFog.decrypt(""));
            else
                webView.loadUrl(StringFog.decrypt("")+fileName);

            // The dialog is created after loading starts, but showSource only runs after a full
            // page load and a bridge call, so the field is set by then.
            mXieYiDialog = new TermAlertDialog(mContext, R.style.TermDialog);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.dialog_term, null);

            view.findViewById(R.id.bt_confirm_term).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mXieYiDialog.dismiss();
                }
            });
            ((ViewGroup) view).addView(webView);
            mXieYiDialog.setmWebView(webView);

            mXieYiDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window dialogWindow = mXieYiDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is multiplied before dividing to keep integer precision, e.g. 1080*6/7 =
            // 6480/7 = 925.
            lp.width = getScreenWidth(mContext)*6/7;
            mXieYiDialog.setCancelable(true);
            return mXieYiDialog;
        }

        /**
         * make() has to be called first, since it assigns mXieYiDialog.
         */
        public void show(){
            mXieYiDialog.show();
        }
    }
}
