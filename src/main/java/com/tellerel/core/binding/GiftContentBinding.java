/*
 * Binds the four required child views of the gift_content_xml_tjh layout, whose root is a
 * LinearLayout, into final fields. inflate creates the layout, and bind looks the children up by
 * id and throws a NullPointerException naming the first one that is missing.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellerel.core.R;

public final class GiftContentBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Private, and bind is the only caller, so every field is set from a view that was found.
     */
    private GiftContentBinding(@NonNull LinearLayout rootView, @NonNull TextView category,
                       @NonNull LinearLayout leftContent, @NonNull TextView lingquBtn,
                       @NonNull TextView titleContent) {
        this.rootView = rootView;
        this.category = category;
        this.leftContent = leftContent;
        this.lingquBtn = lingquBtn;
        this.titleContent = titleContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root, not the parent, which bind
        // needs for its lookups and cast. Attaching happens just below when it is asked for.
        View root = inflater.inflate(R.layout.gift_content_xml_tjh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftContentBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // The lookups run in the order category, left_content, lingqu_btn, title_content. The
        // first null breaks out of the block with id still holding that lookup's id, so the
        // earliest missing view is the one reported.
        missingId: {
            id = R.id.category;
            TextView category = rootView.findViewById(id);
            if (category == null) {
                break missingId;
            }

            id = R.id.left_content;
            LinearLayout leftContent = rootView.findViewById(id);
            if (leftContent == null) {
                break missingId;
            }

            id = R.id.lingqu_btn;
            TextView lingquBtn = rootView.findViewById(id);
            if (lingquBtn == null) {
                break missingId;
            }

            id = R.id.title_content;
            TextView titleContent = rootView.findViewById(id);
            if (titleContent == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Otherwise this cast throws ClassCastException
            // rather than the NullPointerException used for missing children.
            return new GiftContentBinding((LinearLayout) rootView, category, leftContent, lingquBtn,
                    titleContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView category;

    @NonNull
    public final LinearLayout leftContent;

    @NonNull
    public final TextView lingquBtn;

    @NonNull
    public final TextView titleContent;
}
