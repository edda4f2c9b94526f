// Written by hand in place of the data-binding class generated for layout/voc_video_view.xml.
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;
import android.widget.ImageView;

import com.evnedor.wxhn.newslist.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VocVideoViewBinding extends PlainBinding {
    public final ImageView coverImageView;
    public final TXCloudVideoView videoContainer;

    public VocVideoViewBinding(View root) {
        super(root);
        // Both lookups run once, at construction; a layout lacking either id leaves that field
        // null.
        coverImageView = root.findViewById(R.id.coverImageView);
        videoContainer = root.findViewById(R.id.videoContainer);
    }
}
