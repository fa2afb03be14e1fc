package com.belderen.client.library.widgets.target;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Glide 下载目标：图片下载到本地文件后交给 showFile
 */
public abstract class FileTarget extends SimpleTarget<File> {

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        showFile(resource, transition);
    }

    public abstract void showFile(@NonNull File resource, @Nullable Transition<? super File> transition);
}
