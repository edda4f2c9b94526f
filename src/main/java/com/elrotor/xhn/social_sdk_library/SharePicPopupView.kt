package com.elrotor.xhn.social_sdk_library

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

/** The picture share panel: the poster panel showing the view, or else the bitmap. */
@SuppressLint("ViewConstructor")
class SharePicPopupView(context: Context, view: View?, bitmap: Bitmap?) :
    SharePosterPopupView(context, view ?: ImageView(context).apply { setImageBitmap(bitmap) })
