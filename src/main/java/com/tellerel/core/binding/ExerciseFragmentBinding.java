/*
 * Holds direct references to the views of the exercise_fragment layout so callers can use them
 * without looking each one up. inflate builds the layout and hands its root to bind. bind finds
 * nine required child views by id and fails on the first one it cannot find. The views it finds go
 * into final fields, and the root is exposed through getRoot.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerel.core.R;

public final class ExerciseFragmentBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Private, and bind is the only caller, so an instance exists only once every view has been
     * found and every field is non-null.
     */
    private ExerciseFragmentBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView huodongRecycler,
                            @NonNull RecyclerView iconRecycler, @NonNull ImageView jifenBg,
                            @NonNull TextView jifenTxt, @NonNull LinearLayout recyclerLin,
                            @NonNull TextView textJf, @NonNull TextView tv1,
                            @NonNull LinearLayout txtTitle, @NonNull ImageView v1) {
        this.rootView = rootView;
        this.huodongRecycler = huodongRecycler;
        this.iconRecycler = iconRecycler;
        this.jifenBg = jifenBg;
        this.jifenTxt = jifenTxt;
        this.recyclerLin = recyclerLin;
        this.textJf = textJf;
        this.tv1 = tv1;
        this.txtTitle = txtTitle;
        this.v1 = v1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExerciseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExerciseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout's own root rather
        // than the parent, which bind needs for its lookups and its cast. Attaching is then done
        // by hand just below.
        View root = inflater.inflate(R.layout.exercise_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExerciseFragmentBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // The labeled block is the single failure exit. A lookup that returns null breaks out with
        // id still holding that lookup's id and skips the return. Because the lookups run in a
        // fixed order, the earliest missing view is the one reported.
        missingId: {
            id = R.id.huodong_recycler;
            RecyclerView huodongRecycler = rootView.findViewById(id);
            if (huodongRecycler == null) {
                break missingId;
            }

            id = R.id.icon_recycler;
            RecyclerView iconRecycler = rootView.findViewById(id);
            if (iconRecycler == null) {
                break missingId;
            }

            id = R.id.jifen_bg;
            ImageView jifenBg = rootView.findViewById(id);
            if (jifenBg == null) {
                break missingId;
            }

            id = R.id.jifen_txt;
            TextView jifenTxt = rootView.findViewById(id);
            if (jifenTxt == null) {
                break missingId;
            }

            id = R.id.recycler_lin;
            LinearLayout recyclerLin = rootView.findViewById(id);
            if (recyclerLin == null) {
                break missingId;
            }

            id = R.id.text_jf;
            TextView textJf = rootView.findViewById(id);
            if (textJf == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.txt_title;
            LinearLayout txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.v1;
            ImageView v1 = rootView.findViewById(id);
            if (v1 == null) {
                break missingId;
            }

            // The root itself must be a RelativeLayout. If it is not, this cast throws
            // ClassCastException rather than the NullPointerException used for missing children.
            return new ExerciseFragmentBinding((RelativeLayout) rootView, huodongRecycler, iconRecycler,
                    jifenBg, jifenTxt, recyclerLin, textJf, tv1, txtTitle, v1);
        }
        // id still holds the failed lookup, and getResourceName turns it into the full
        // package:type/entry name. For example, a missing icon_recycler puts that resource's name
        // at the end of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView huodongRecycler;

    @NonNull
    public final RecyclerView iconRecycler;

    @NonNull
    public final ImageView jifenBg;

    @NonNull
    public final TextView jifenTxt;

    @NonNull
    public final LinearLayout recyclerLin;

    @NonNull
    public final TextView textJf;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final LinearLayout txtTitle;

    @NonNull
    public final ImageView v1;
}
