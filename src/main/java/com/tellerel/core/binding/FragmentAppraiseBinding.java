/*
 * Gives typed access to the views of the fragment_appraise layout. inflate creates the layout and
 * passes its root to bind. bind finds the required child views by id in a fixed order, throws a
 * NullPointerException naming the first id that is missing, and builds the binding from the views
 * it found. The root LinearLayout is held twice: as the private root returned by getRoot and as
 * the public rvBt field.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerel.core.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAppraiseBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView firstPinglun;

    @NonNull
    public final LinearLayout grade;

    @NonNull
    public final TextView gradeNum;

    /**
     * Filled from the view with id my_progress. progress1 to progress4 likewise come from
     * my_progress1 to my_progress4, not from ids that match the field names.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ProgressBar progress1;

    @NonNull
    public final ProgressBar progress2;

    @NonNull
    public final ProgressBar progress3;

    @NonNull
    public final ProgressBar progress4;

    @NonNull
    public final TextView pingfenRule;

    @NonNull
    public final RecyclerView pinglunRecycler;

    @NonNull
    public final RatingBar rbStar;

    /**
     * Not looked up by id. It is the layout root itself, the same object that getRoot returns.
     */
    @NonNull
    public final LinearLayout rvBt;

    /**
     * Filled from the view with id srlRoots, which differs from this field's name.
     */
    @NonNull
    public final SmartRefreshLayout srlRoot;

    /**
     * Private, and bind is the only caller, so every field is set from a view that was found.
     */
    private FragmentAppraiseBinding(@NonNull LinearLayout rootView, @NonNull TextView firstPinglun,
                                    @NonNull LinearLayout grade, @NonNull TextView gradeNum,
                                    @NonNull ProgressBar progress, @NonNull ProgressBar progress1,
                                    @NonNull ProgressBar progress2, @NonNull ProgressBar progress3,
                                    @NonNull ProgressBar progress4, @NonNull TextView pingfenRule,
                                    @NonNull RecyclerView pinglunRecycler, @NonNull RatingBar rbStar,
                                    @NonNull LinearLayout rvBt, @NonNull SmartRefreshLayout srlRoot) {
        this.root = rootView;
        this.firstPinglun = firstPinglun;
        this.grade = grade;
        this.gradeNum = gradeNum;
        this.progress = progress;
        this.progress1 = progress1;
        this.progress2 = progress2;
        this.progress3 = progress3;
        this.progress4 = progress4;
        this.pingfenRule = pingfenRule;
        this.pinglunRecycler = pinglunRecycler;
        this.rbStar = rbStar;
        this.rvBt = rvBt;
        this.srlRoot = srlRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentAppraiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppraiseBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root rather than the parent, which
        // bind needs for its lookups and its root cast. Attaching is done separately just below.
        View root = inflater.inflate(R.layout.fragment_appraise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppraiseBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // The labeled block is the single failure exit. A failed lookup breaks out with id holding
        // that lookup's id and skips the return.
        missingId: {
            id = R.id.first_pinglun;
            TextView firstPinglun = rootView.findViewById(id);
            if (firstPinglun == null) {
                break missingId;
            }

            id = R.id.grade;
            LinearLayout grade = rootView.findViewById(id);
            if (grade == null) {
                break missingId;
            }

            id = R.id.grade_num;
            TextView gradeNum = rootView.findViewById(id);
            if (gradeNum == null) {
                break missingId;
            }

            id = R.id.my_progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.my_progress1;
            ProgressBar progress1 = rootView.findViewById(id);
            if (progress1 == null) {
                break missingId;
            }

            id = R.id.my_progress2;
            ProgressBar progress2 = rootView.findViewById(id);
            if (progress2 == null) {
                break missingId;
            }

            id = R.id.my_progress3;
            ProgressBar progress3 = rootView.findViewById(id);
            if (progress3 == null) {
                break missingId;
            }

            id = R.id.my_progress4;
            ProgressBar progress4 = rootView.findViewById(id);
            if (progress4 == null) {
                break missingId;
            }

            id = R.id.pingfen_rule;
            TextView pingfenRule = rootView.findViewById(id);
            if (pingfenRule == null) {
                break missingId;
            }

            id = R.id.pinglun_recycler;
            RecyclerView pinglunRecycler = rootView.findViewById(id);
            if (pinglunRecycler == null) {
                break missingId;
            }

            id = R.id.rbStar;
            RatingBar rbStar = rootView.findViewById(id);
            if (rbStar == null) {
                break missingId;
            }

            // This cast has no null check. If the root is not a LinearLayout it throws
            // ClassCastException, and that happens before srlRoots is looked up, so a wrong root
            // type wins even if srlRoots is also missing.
            LinearLayout rvBt = (LinearLayout) rootView;

            id = R.id.srlRoots;
            SmartRefreshLayout srlRoot = rootView.findViewById(id);
            if (srlRoot == null) {
                break missingId;
            }

            // The root goes in both as the root and as rvBt, so both refer to the same view
            // object.
            return new FragmentAppraiseBinding(rvBt, firstPinglun, grade, gradeNum, progress,
                    progress1, progress2, progress3, progress4, pingfenRule, pinglunRecycler,
                    rbStar, rvBt, srlRoot);
        }
        // id holds the lookup that failed. For example, if rbStar is absent, the message ends with
        // that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
