/*
 * Shows a web page in a WebView under a toolbar whose title, address and optional cookie come from
 * intent extras; the activity closes at once when the address is empty. onCreate stores the cookie
 * for that address, calls setupWebView and then loads the page. The page client shows and hides
 * the progress bar and, after each load, asks the page for its current address through the
 * "android" JavaScript bridge. When the page asks for a file, a chooser offers the image picker
 * and, when a camera app exists, a camera capture. onActivityResult hands the chosen or captured
 * URI back to the callback held in a field between the two calls.
 */
package com.belreto.en.qbits.emenu.payon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalretro.enterprise.com.pushmanager.utils.Utilities;
import com.belreto.qbitsapp.todo.reportes.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WebPayActivity extends AppCompatActivity{
    private WebView webView;
    private ProgressBar progressBar;
    private String cookie = "";
    /**
     * Single-URI callback read only by the pre-Lollipop branch of onActivityResult, which returns
     * early while it is null.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Pending file-chooser callback from the WebView; onShowFileChooser sets it and
     * onActivityResult answers it and sets it back to null, so at most one request is open.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * "file:" URI string of the last temp image prepared for the camera, kept so the result can be
     * found after the camera returns.
     */
    private String cameraImageUri;
    /**
     * Address from the "postUrl" extra; the cookie and the first load both use it.
     */
    private String postUrl;


    /**
     * Creates an empty .jpg in the shared Pictures directory, named "img_" plus a timestamp to the
     * second plus "_"; createTempFile appends a random number, so two calls in the same second
     * still get different files, and it throws IOException when the directory can't be written.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                fileName,
                ".jpg",
                storageDir
        );
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {

        webView.setWebChromeClient(new ChooserChromeClient(this));

        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
                // Runs script in the finished page that passes window.location.href to
                // JavascriptBridge.onUrlChange, which only works because the bridge is registered
                // under "android" below.
                view.loadUrl("javascript:window.android.onUrlChange(window.location.href);");
                
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the bar for each new load; onPageFinished and onReceivedError hide it
                // again.
                progressBar.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The bar is hidden on errors too, so a failed load does not leave it showing.
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }
            
            // Every link is loaded into this same WebView and reported as handled, so no
            // navigation leaves for an outside browser.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

        });
        // Cache and history are dropped before the first load, so the page is fetched fresh
        // instead of from an earlier session's cache.
        webView.clearCache(true); // Clear cache
        webView.clearHistory();
        // A 1 percent initial scale, together with the wide viewport set below, makes the page
        // open zoomed out.
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // Force-enable JavaScript just in case it's disabled
        settings.setAllowFileAccess(false); // Local files are not loaded into the page
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // DOM storage and the database API are on for pages that keep state in the browser.
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);

        webView.addJavascriptInterface(new JavascriptBridge(), "android"); // Add interface between webview and native program


        // Set last, so this is the chrome client the WebView actually uses; it answers the page's
        // file inputs.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // file chooser support
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An older pending request is answered with null first, which the page treats as
                // cancelled, before the new callback takes its place.
                if (WebPayActivity.this.filePathCallback != null) {
                    WebPayActivity.this.filePathCallback.onReceiveValue(null);
                }
                WebPayActivity.this.filePathCallback = filePathCallback;

                File imageFile = null;
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera is offered only when some app handles ACTION_IMAGE_CAPTURE and the
                // temp file was created; otherwise the chooser lists only the picker.
                if (camera.resolveActivity(getPackageManager()) != null) {
                    try {
                        imageFile = createImageFile();
                        camera.putExtra("PhotoPath", cameraImageUri);
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                    }
                    if (imageFile!= null) {
                        // The camera returns no data intent when given EXTRA_OUTPUT, so the file's
                        // URI is kept here for onActivityResult to use instead.
                        cameraImageUri = "file:" + imageFile.getAbsolutePath();
                        camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                    }
                }
                // The picker is limited to openable image content.
                Intent filesIntent = new Intent(Intent.ACTION_GET_CONTENT);
                filesIntent.addCategory(Intent.CATEGORY_OPENABLE);
                filesIntent.setType("image/*");
                Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                chooser.putExtra(Intent.EXTRA_INTENT, filesIntent);
                chooser.putExtra(Intent.EXTRA_TITLE, "Subir imagen");
                // EXTRA_INITIAL_INTENTS puts the camera alongside the apps that answer the picker
                // intent, in the same chooser.
                if (imageFile != null) chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});

                // Request code 1 lets onActivityResult recognize this result; returning true tells
                // the WebView the callback will be answered later.
                startActivityForResult(chooser, 1);
                return true;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Lollipop and later use the multi-URI filePathCallback; older versions use the single-URI
        // uploadCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri[] uris = null;
            // Anything other than an OK result for code 1 leaves uris null, so the callback below
            // still gets null; for example, backing out of the chooser gives RESULT_CANCELED and
            // the page sees no file.
            if (resultCode == RESULT_OK && requestCode == 1) {
                if (null == filePathCallback)
                    return;
                // A null intent is the camera case: with cameraImageUri "file:/…/img_…jpg" the
                // page receives that one URI; a picker instead returns its choice as the intent's
                // data string, and an intent without one gives null.
                if (intent == null) {
                    if (cameraImageUri != null) {
                        uris = new Uri[]{Uri.parse(cameraImageUri)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        uris = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }

            // Answering and clearing the callback lets the next file input start a fresh request.
            if (filePathCallback != null) filePathCallback.onReceiveValue(uris);
            filePathCallback = null;

        } else {
            // Before Lollipop a missing callback or another request code ends here; a cancelled or
            // empty result is passed on as null.
            if (requestCode != 1 || null == uploadCallback)
                return;

            Uri result = null;

            if (null != intent && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }

    }

    /**
     * Back closes the activity rather than stepping back through the WebView's history.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_pay);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTxt = findViewById(R.id.bartitle);
        setSupportActionBar(toolbar);
        Utilities.INSTANCE.setActionBarSupport(getSupportActionBar());
        Intent i = getIntent();
        // A missing "titulo" extra gives null, which shows as empty text.
        titleTxt.setText(i.getStringExtra("titulo"));
        webView =  findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        postUrl = i.getStringExtra("postUrl");
        i.getStringExtra("folio");
        i.getStringExtra("clienteId");
        // Without an address there is nothing to show, so the activity ends before any WebView
        // setup.
        if (TextUtils.isEmpty(postUrl)) {
            finish();
            return;
        }

        Bundle extras = getIntent().getExtras();
        // getExtras can't be null here, because the "postUrl" extra was found; a missing cookie
        // defaults to an empty string and skips the cookie steps.
        cookie = extras.getString("cookie", "");
        if (!cookie.isEmpty()){
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session cookies left from earlier pages are dropped, then the passed cookie is
            // stored for postUrl so the first request carries it.
            cookieManager.removeSessionCookie();

            cookieManager.setCookie(postUrl, cookie);
            // Flushes the cookie store before the load below.
            CookieSyncManager.createInstance(webView.getContext()).sync();
        }

        // Clients, settings and the bridge must be in place before loadUrl, or the first page
        // would load without them.
        setupWebView();
        webView.loadUrl(postUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like Back.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items shows an empty menu; the invalidateOptionsMenu calls in the
        // page client run this again.
        return true;
    }


    /**
     * Webview chrome client
     */
    private class ChooserChromeClient extends WebChromeClient {

        public ChooserChromeClient(Context ctx) {
        }


    }

    /**
     * This is the javascript bridge between the WebView JS and the Android Java app
     */
    class JavascriptBridge {

        @JavascriptInterface
        public void onUrlChange(String url) {
            com.orhanobut.logger.Logger.t("todo").d("onUrlChange" + url);
        }


    }

}
