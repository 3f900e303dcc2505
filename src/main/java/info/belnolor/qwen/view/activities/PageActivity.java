/*
 * Hosts a full-screen WebView that loads a bundled HTML page and connects it to native pickers,
 * the camera and the device image store. The constructor registers four result launchers. The
 * page's file inputs reach pickFor through the chrome client, which picks the launcher to start,
 * and the callbacks registered with this activity receive the results. Each page load runs through
 * the WebViewClient, which shows a loading indicator on start, records any error in
 * pendingErrorMessage and reports it when the load ends. saveImage decodes base64 image data,
 * writes it as a new MediaStore image record and reports the outcome with a toast.
 */
package info.belnolor.qwen.view.activities;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.AppUtils;
import app.chat.WebAppInterface;

import databinding.generated.PageBinding;

import handlers.ResultHandler;

import info.belnolor.qwen.R;
import info.belnolor.supershapeview.view.SuperShapeLinearLayout;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Pattern;

import dialogs.LoadingIndicator;

import requests.RequestCallback;

import results.ResultCallback;

import scheduling.ImagePickCallback;

import utils.CollectionUtils;

import app.content2.BaseActivity;

public class PageActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Set once in onCreate after every required child view is found; only the header, top card and
     * web view are kept in it.
     */
    public PageBinding binding;
    /**
     * Error text for the current page load. onPageStarted clears it, either onReceivedError
     * overload fills it, and onPageFinished shows it if it is non-empty. It starts empty, so a
     * clean first load reports nothing.
     */
    public String pendingErrorMessage = "";

    /**
     * Asks for the camera permission; the answer goes to the ResultCallback registered in the
     * constructor.
     */
    public ActivityResultLauncher<String> cameraPermission;
    /**
     * Started by pickFor for image inputs that have no capture flag.
     */
    public ActivityResultLauncher<Intent> imagePicker;
    /**
     * Started by pickFor for every input that is not an image input.
     */
    public ActivityResultLauncher<Intent> filePicker;
    /**
     * Started by takePhoto; its result goes to the ResultHandler.
     */
    public ActivityResultLauncher<Intent> camera;

    /**
     * The launchers are registered while the activity is still being constructed, because AndroidX
     * accepts registration only before the activity reaches STARTED and throws
     * IllegalStateException after that. Each callback gets this activity so it can act on it when
     * a result arrives.
     */
    public PageActivity() {
        // Register the activity result callbacks
        cameraPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallback(this));
        imagePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImagePickCallback(this));
        filePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RequestCallback(this));
        camera = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultHandler(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // applyTheme runs before super.onCreate and before any inflation, so what it sets is in
        // place when the views are created.
        applyTheme();
        //Sets app background
        try {
            // A missing or failing drawable is only logged, so the page still opens without the
            // background.
            getWindow().getDecorView().setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bg));
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.page, null, false);
        ConstraintLayout layout = (ConstraintLayout) view;

        // Look up the required child views; the first missing one is reported
        PageBinding pageBinding = null;
        // missingId moves ahead just before each lookup, so the exception names the view whose
        // lookup failed. For example, if bottomLayout is found but contentCard is not, the chain
        // stops with missingId at contentCard. bottomLayout, contentCard, menuImg, nextBtn and
        // prevBtn are only checked for presence.
        int missingId = R.id.bottomLayout;
        if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottomLayout) != null) {
            missingId = R.id.contentCard;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.contentCard) != null) {
                missingId = R.id.headerTV;
                SuperShapeTextView headerTV = (SuperShapeTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.headerTV);
                if (headerTV != null) {
                    missingId = R.id.menuImg;
                    if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.menuImg) != null) {
                        missingId = R.id.nextBtn;
                        if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nextBtn) != null) {
                            missingId = R.id.prevBtn;
                            if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.prevBtn) != null) {
                                missingId = R.id.topCard;
                                SuperShapeLinearLayout topCard = (SuperShapeLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topCard);
                                if (topCard != null) {
                                    missingId = R.id.webView;
                                    WebView webViewChild = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.webView);
                                    if (webViewChild != null) {
                                        pageBinding = new PageBinding(layout, headerTV, topCard, webViewChild);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (pageBinding == null) {
            // Failing here lets the rest of onCreate use the binding fields without null checks.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }

        binding = pageBinding;
        setContentView(layout);
        binding.headerTV.setText("..");
        binding.topCard.setVisibility(View.GONE);

        WebView webView = binding.webView;
        // A transparent web view lets the window background set above show through the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage let the bundled page run its script and keep its local
        // storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // Together with overview mode, this fits the page's layout width to the screen instead of
        // opening zoomed in.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        CollectionUtils.prepare(this);

        // Page script reaches this WebAppInterface object as window.AndroidInterface; only its
        // methods marked @JavascriptInterface can be called.
        webView.addJavascriptInterface(new WebAppInterface(), "AndroidInterface");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // What is picked reaches the page through its handleFiles and handleFileContent,
                // so the input itself gets nothing.
                filePathCallback.onReceiveValue(null);
                // Returning true tells the WebView that the app handles the chooser, so it shows
                // none of its own.
                pickFor(params);
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each load shows the indicator and clears the previous load's error, so an old
                // error is not reported for this page.
                LoadingIndicator.show(getString(R.string.just_a_second));
                pendingErrorMessage = "";
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingIndicator.dismiss();
                if (!pendingErrorMessage.isEmpty()) {
                    // The error is reported here and not in onReceivedError, so the message
                    // appears only after the load has ended and the indicator is gone.
                    showMessage(String.valueOf(url), pendingErrorMessage, "NORMAL", null);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A null error leaves msg null, and String.valueOf then stores the text "null".
                // That text is non-empty, so it is still reported.
                String msg = error != null ? String.valueOf(error.getDescription()) : null;
                pendingErrorMessage = String.valueOf(msg);
                LoadingIndicator.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The older overload, which WebView calls before API 23, fills the same field in
                // the same way.
                pendingErrorMessage = String.valueOf(description != null ? description : null);
                LoadingIndicator.dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView. Returning true stops the WebView from
                // also handling the URL, so navigation does not leave for a browser.
                if (view != null) {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // The page comes from the app's assets, under public/.
        webView.loadUrl("file:///android_asset/public/index.html");
    }

    /**
     * A file input of the page: an image input with capture takes a photo (once the camera is
     * allowed), another image input picks an image, any other input picks a text file.
     */
    public final void pickFor(WebChromeClient.FileChooserParams params) {
        String[] types = params.getAcceptTypes();
        // Only the first accepted type decides. For accept types {"image/png", "text/plain"},
        // types[0] is "image/png", so an image path is taken. A null or empty list, or a first
        // type such as ".txt", falls through to the text picker.
        boolean image = types != null && types.length > 0 && types[0].startsWith("image/");
        if (image && params.isCaptureEnabled()) {
            // No photo is taken here; this only asks for the permission, and the ResultCallback
            // registered for it receives the answer.
            cameraPermission.launch(Manifest.permission.CAMERA);
        } else if (image) {
            imagePicker.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
        } else {
            filePicker.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("text/*"));
        }
    }

    public final void takePhoto() {
        // No EXTRA_OUTPUT is set, so the camera app returns the picture in the result Intent,
        // which reaches the ResultHandler registered in the constructor.
        camera.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    /**
     * Saves base64 encoded image data from JavaScript using MediaStore.
     *
     * @param base64Data The base64 encoded image data, optionally with a data:image/... prefix.
     * @param fileName The desired filename including the proper extension.
     */
    @JavascriptInterface
    public final void saveImage(String base64Data, String fileName) {
        try {
            // 1. Strip the data URL prefix and decode
            final Pattern DATA_URL_PATTERN = Pattern.compile("^data:image/[^;]+;base64,");
            // The anchored pattern strips only a leading prefix: "data:image/png;base64,AAAA"
            // becomes "AAAA", and data without a prefix is left as it is. Invalid base64 makes
            // decode throw IllegalArgumentException, which the outer catch turns into an error
            // toast.
            String cleanBase64 = DATA_URL_PATTERN.matcher(base64Data).replaceAll("");
            byte[] imageData = Base64.decode(cleanBase64, Base64.DEFAULT);

            ContentResolver resolver = getApplicationContext().getContentResolver();
            Uri imageCollection;
            Uri imageUri;

            // 2. Determine the collection URI based on API level
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29+, use the primary external volume
                imageCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                // Older devices
                imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }

            // 3. Define ContentValues (metadata)
            ContentValues imageDetails = new ContentValues();

            // Set the filename
            imageDetails.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);

            // Set the MIME type (case-insensitive check based on fileName)
            String mimeType = "image/jpeg"; // Default to common format
            // Unknown extensions keep the jpeg default, so "photo.gif" is stored as image/jpeg. A
            // null fileName throws inside endsWithIgnoreCase, and the outer catch reports it.
            if (endsWithIgnoreCase(fileName, ".jpg") || endsWithIgnoreCase(fileName, ".jpeg")) {
                mimeType = "image/jpeg";
            } else if (endsWithIgnoreCase(fileName, ".png")) {
                mimeType = "image/png";
            } else if (endsWithIgnoreCase(fileName, ".webp")) {
                mimeType = "image/webp";
            } else if (endsWithIgnoreCase(fileName, ".avif")) {
                mimeType = "image/avif";
            }
            imageDetails.put(MediaStore.Images.Media.MIME_TYPE, mimeType);

            // Set the save location
            String relativePath = Environment.DIRECTORY_PICTURES + "/ImageConverter";
            // RELATIVE_PATH and IS_PENDING are columns that exist only from API 29, so older
            // devices get neither.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29+, use RELATIVE_PATH to specify the subfolder
                imageDetails.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
                // Mark as pending write as we are writing manually
                imageDetails.put(MediaStore.Images.Media.IS_PENDING, 1);
            }

            // 4. Create the new record in MediaStore
            imageUri = resolver.insert(imageCollection, imageDetails);

            // insert returns null when the store refuses the record. Throwing here skips the
            // write, and the outer catch shows the error toast.
            if (imageUri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }

            // 5. Write the image data to the new URI, if a stream could be opened
            try (OutputStream fos = resolver.openOutputStream(imageUri)) {
                // If the stream is null, the write is skipped and the steps below still run.
                if (fos != null) {
                    // Writes decoded bytes to MediaStore
                    fos.write(imageData);
                }
            } catch (IOException e) {
                // A failed write leaves no half-made record behind.
                resolver.delete(imageUri, null, null);
                // Rethrown so the outer catch shows the error toast instead of the success toast.
                throw e;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 6. Clear the pending flag to make the file visible
                imageDetails.clear();
                imageDetails.put(MediaStore.Images.Media.IS_PENDING, 0);
                // Setting IS_PENDING to 0 only after all bytes are written keeps the record hidden
                // from other apps while it is partly written.
                resolver.update(imageUri, imageDetails, null, null);
            }

            AppUtils.showToast(this, "Image saved to " + relativePath + "/" + fileName);

        } catch (Exception e) {
            // Any failure, whether in decoding, insert, writing or the update, ends here as a
            // toast; nothing is thrown back to the page script.
            AppUtils.showToast(this, "Error saving image: " + e.getLocalizedMessage());
        }
    }

    // Case-insensitive suffix check
    private static boolean endsWithIgnoreCase(String text, String suffix) {
        // Compares the last suffix.length() characters, ignoring case. For ("IMG.PNG", ".png") the
        // offset is 3 and the region matches. A suffix longer than the text gives a negative
        // offset, for which regionMatches returns false.
        return text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context sends this activity's view inflation through ViewPump, so its
        // interceptors apply to every view inflated here, including the page layout.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onBackPressed() {
        // CollectionUtils.handleBack runs after the default back handling, not instead of it.
        super.onBackPressed();
        CollectionUtils.handleBack(this);
    }
}
