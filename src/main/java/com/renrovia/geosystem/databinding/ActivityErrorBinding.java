/*
 * Wraps the activity_error layout in a ViewBinding with three views: a GifTextView, a MyTextView,
 * and the RelativeLayout root, which is exposed both as rootView and as rlError. bind finds the
 * two children by id and throws a NullPointerException naming the first one that is absent.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

import custom_font.MyTextView;

import pl.droidsonroids.gif.GifTextView;

public final class ActivityErrorBinding implements ViewBinding{

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GifTextView gif;

    /**
     * Refers to the same object as rootView; bind takes it from the root rather than looking it up
     * by id.
     */
    @NonNull
    public final RelativeLayout rlError;

    @NonNull
    public final MyTextView tvMessage;

    private ActivityErrorBinding(@NonNull RelativeLayout rootView, @NonNull GifTextView gif,
            @NonNull RelativeLayout rlError, @NonNull MyTextView tvMessage) {
        this.rootView = rootView;
        this.gif = gif;
        this.rlError = rlError;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the root itself is returned; attaching happens below
        // only when requested.
        View root = inflater.inflate(R.layout.activity_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityErrorBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.gif;
            GifTextView gif = ViewBindings.findChildViewById(rootView, id);
            if (gif == null) {
                break missingId;
            }

            // The root is taken directly because the id lookup only searches below the root and
            // would not find it; a root that is not a RelativeLayout fails here with
            // ClassCastException.
            RelativeLayout rlError = (RelativeLayout) rootView;

            id = R.id.tv_Message;
            MyTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            return new ActivityErrorBinding((RelativeLayout) rootView, gif, rlError, tvMessage);
        }
        // If gif was found but tv_Message is missing, id still holds R.id.tv_Message, so that is
        // the name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
