// Stand-in for the Umeng share SDK (not served): the ACTION_SEND intent that hands media to a platform's app.
package com.umeng.socialize.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ShareIntents {
    private ShareIntents() {
    }

    public static Intent forWeb(UMWeb web) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, web.title);
        intent.putExtra(Intent.EXTRA_TEXT, (web.title == null ? "" : web.title + "\n")
                + (web.description == null ? "" : web.description + "\n") + web.url);
        if (web.thumb != null && web.thumb.url != null) {
            intent.putExtra("thumb_url", web.thumb.url);
        }
        return intent;
    }

    /** A bitmap goes as a jpg file in the cache, a url as text. */
    public static Intent forImage(Context context, UMImage image) throws IOException {
        if (image.bitmap == null) {
            return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, image.url);
        }
        File file = new File(context.getCacheDir(), "share_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.bitmap.compress(Bitmap.CompressFormat.JPEG, image.compressStyle == UMImage.CompressStyle.QUALITY ? 80 : 100, out);
        }
        return new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
    }
}
