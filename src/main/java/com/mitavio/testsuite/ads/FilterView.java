/*
 * A filter panel view that inflates a layout of chips and three buttons and keeps two sets in step
 * with the chips: one of InstanceStatus values and one of integer format codes. Each chip toggle
 * updates its set and swaps the filter icon between filled and outline. Apply hands both sets to
 * InstanceFragment.applyFilter for the fragment carried by the action listener, then closes the
 * panel through the hosting TsDetailActivity. Clear only unchecks chips and empties the sets,
 * without reapplying. The listener must be set, and be a FragmentFilterListener, before Close or
 * Apply can act.
 */
package com.mitavio.testsuite.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.chip.Chip;
import com.mitavio.testsuite.R;
import com.mitavio.testsuite.activities.TsDetailActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FilterView extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public ImageView filterIcon;
    public ImageView closeButton;
    public TextView clearButton;
    public TextView applyButton;
    /**
     * Both sets are passed by reference to applyFilter, where an empty set means no restriction on
     * that dimension.
     */
    public final Set<InstanceStatus> selectedStatuses = new HashSet<>();
    public final Set<Integer> selectedFormats = new HashSet<>();
    public FilterActionListener actionListener;
    public Chip waitingChip;
    public Chip failedChip;
    public Chip successChip;
    public Chip rewardedChip;
    public Chip nativeChip;
    public Chip bannerChip;
    public Chip interstitialChip;
    /**
     * Holds all seven chips so that Clear can uncheck them in one loop.
     */
    public List<Chip> chips;

    public FilterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(
                R.layout.adts_detail_filter_view, this);
        filterIcon = findViewById(R.id.adts_filter_view);
        closeButton = findViewById(R.id.adts_filter_close);
        clearButton = findViewById(R.id.adts_filter_clear);
        applyButton = findViewById(R.id.adts_filter_apply);
        waitingChip = findViewById(R.id.adts_cp_status_waiting);
        failedChip = findViewById(R.id.adts_cp_status_load_failed);
        successChip = findViewById(R.id.adts_cp_status_load_success);
        rewardedChip = findViewById(R.id.adts_cp_format_rewarded);
        nativeChip = findViewById(R.id.adts_cp_format_native);
        bannerChip = findViewById(R.id.adts_cp_format_banner);
        interstitialChip = findViewById(R.id.adts_cp_format_interstitial);
        chips = new ArrayList<>();
        chips.add(waitingChip);
        chips.add(failedChip);
        chips.add(successChip);
        chips.add(rewardedChip);
        chips.add(nativeChip);
        chips.add(bannerChip);
        chips.add(interstitialChip);
        // A single listener, this view, serves every chip; onCheckedChanged tells them apart by
        // view id.
        for (int i = 0; i < chips.size(); i++) {
            chips.get(i).setOnCheckedChangeListener(this);
        }
        closeButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
    }

    public void closeFilter() {
        if (actionListener != null) {
            FragmentFilterListener filterListener = (FragmentFilterListener) actionListener;
            FragmentActivity activity = filterListener.fragment.getActivity();
            // Only a TsDetailActivity host can hide the panel; with any other activity, or none,
            // Close leaves it on screen.
            if (activity instanceof TsDetailActivity) {
                ((TsDetailActivity) activity).hideFilterView(filterListener.fragment.filterView);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.adts_cp_status_waiting) {
            if (!isChecked) {
                selectedStatuses.remove(InstanceStatus.WAITING);
            } else {
                selectedStatuses.add(InstanceStatus.WAITING);
            }
        } else if (buttonView.getId() == R.id.adts_cp_status_load_failed) {
            if (!isChecked) {
                selectedStatuses.remove(InstanceStatus.FAILED);
            } else {
                selectedStatuses.add(InstanceStatus.FAILED);
            }
        } else if (buttonView.getId() == R.id.adts_cp_status_load_success) {
            if (!isChecked) {
                selectedStatuses.remove(InstanceStatus.SUCCESS);
            } else {
                selectedStatuses.add(InstanceStatus.SUCCESS);
            }
        // format codes: 0 banner, 1 native, 2 rewarded, 3 interstitial
        } else if (buttonView.getId() == R.id.adts_cp_format_rewarded) {
            if (!isChecked) {
                selectedFormats.remove(2);
            } else {
                selectedFormats.add(2);
            }
        } else if (buttonView.getId() == R.id.adts_cp_format_native) {
            if (isChecked) {
                selectedFormats.add(1);
            } else {
                selectedFormats.remove(1);
            }
        } else if (buttonView.getId() == R.id.adts_cp_format_banner) {
            if (isChecked) {
                selectedFormats.add(0);
            } else {
                selectedFormats.remove(0);
            }
        } else if (buttonView.getId() == R.id.adts_cp_format_interstitial) {
            if (!isChecked) {
                selectedFormats.remove(3);
            } else {
                selectedFormats.add(3);
            }
        }
        // Recomputed after every toggle: checking Native alone gives selectedFormats {1} and the
        // filled icon; unchecking it leaves both sets empty and restores the outline.
        boolean isFiltered = selectedStatuses.size() != 0 || selectedFormats.size() != 0;
        filterIcon.setImageResource(isFiltered
                ? R.drawable.adts_icon_filter
                : R.drawable.adts_icon_filter_outline);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.adts_filter_close) {
            closeFilter();
        } else if (viewId == R.id.adts_filter_clear) {
            for (int i = 0; i < chips.size(); i++) {
                // setChecked fires onCheckedChanged only for chips whose state actually changes,
                // which removes their entries and refreshes the icon; the explicit clears below
                // then guarantee empty sets.
                chips.get(i).setChecked(false);
            }
            selectedStatuses.clear();
            selectedFormats.clear();
        } else if (viewId == R.id.adts_filter_apply) {
            if (actionListener != null) {
                // Filtering runs at once on the sets as they stand; closeFilter is called even
                // without a listener, and then it does nothing.
                InstanceFragment.applyFilter(((FragmentFilterListener) actionListener).fragment,
                        selectedStatuses, selectedFormats);
            }
            closeFilter();
        }
    }

    public void setOnActionListener(FilterActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Declares no methods; it only types the listener, which callers downcast.
     */
    public interface FilterActionListener {
    }

}
