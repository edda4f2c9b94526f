// Written by hand in place of the data-binding class generated for layout/voc_video_view.xml.
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VocVideoViewBinding extends ViewDataBinding {
    public final ImageView coverImageView;
    public final TXCloudVideoView videoContainer;

    public VocVideoViewBinding(View root) {
        super(null, root, 0);
        coverImageView = root.findViewById(R.id.coverImageView);
        videoContainer = root.findViewById(R.id.videoContainer);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
