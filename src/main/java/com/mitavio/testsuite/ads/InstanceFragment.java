/*
 * Lists the AdInstance entries of one mediation group in a RecyclerView, falling back to an
 * empty-state view; the group is looked up by the id stored in the fragment's arguments. The
 * floating button opens a FilterView, created once per fragment and shown through the hosting
 * TsDetailActivity. Applying the filter makes the static applyFilter build a new narrowed list for
 * the adapter. The full instance list stays intact, so a later, looser filter can restore entries.
 */
package com.mitavio.testsuite.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mitavio.testsuite.R;
import com.mitavio.testsuite.activities.TsDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class InstanceFragment extends Fragment {

    public RecyclerView recyclerView;
    public View emptyView;
    public final List<AdInstance> instances = new ArrayList<>();
    public InstanceAdapter adapter;
    public FloatingActionButton fab;
    public FilterView filterView;

    /**
     * An entry passes when its status is in statuses and its adType is in formats, and an empty
     * set accepts anything. Example: statuses {FAILED} with formats {0, 3} keeps a failed type-0
     * entry and drops a successful one. The button icon is filled while any filter is active.
     */
    public static void applyFilter(InstanceFragment fragment, Set<InstanceStatus> statuses, Set<Integer> formats) {
        // A detached fragment has no context for ContextCompat, so the call does nothing.
        if (fragment.getActivity() == null) {
            return;
        }
        if (statuses.isEmpty() && formats.isEmpty()) {
            // Both sets empty means no filter, so the adapter gets the full list back.
            fragment.adapter.updateInstances(fragment.instances);
            if (fragment.instances == null || fragment.instances.isEmpty()) {
                fragment.showEmptyState();
            } else {
                fragment.showList();
            }
            fragment.fab.setImageDrawable(ContextCompat.getDrawable(fragment.getActivity(),
                    R.drawable.adts_icon_filter_outline));
            return;
        }
        List<AdInstance> instances = new ArrayList<>();
        for (AdInstance instance : fragment.instances) {
            boolean includeStatus = statuses.isEmpty() || statuses.contains(instance.status);
            boolean includeFormat = formats.isEmpty() || formats.contains(instance.adType);
            if (includeStatus && includeFormat) {
                instances.add(instance);
            }
        }
        if (instances.isEmpty()) {
            fragment.showEmptyState();
        } else {
            fragment.showList();
            fragment.adapter.updateInstances(instances);
        }
        fragment.fab.setImageDrawable(ContextCompat.getDrawable(fragment.getActivity(),
                R.drawable.adts_icon_filter));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.adts_fragment_detail_instance, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initViews(v);
    }

    public final void initViews(View v) {
        emptyView = v.findViewById(R.id.adts_no_instance);
        // Stays -1 when the fragment was built without arguments rather than through newInstance.
        int adnId = -1;
        if (getArguments() != null) {
            adnId = getArguments().getInt("mediation_id");
        }
        recyclerView = v.findViewById(R.id.adts_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MediationGroup group = MediationRegistry.getMediation(adnId);
        // Cleared first so a view recreated for the same fragment does not list the group twice.
        instances.clear();
        if (group == null || group.instances == null || group.instances.isEmpty()) {
            showEmptyState();
        } else {
            instances.addAll(group.instances);
            showList();
        }
        adapter = new InstanceAdapter(recyclerView, instances);
        recyclerView.setAdapter(adapter);
        int space = getResources().getDimensionPixelSize(R.dimen.adts_recycler_item_space);
        recyclerView.addItemDecoration(new SpacingDecoration(space));
        // Caches as many row views as there are entries, so scrolling back to a row reuses it
        // without rebinding.
        recyclerView.setItemViewCacheSize(adapter.instances.size());

        fab = v.findViewById(R.id.adts_instance_fab);
        fab.setOnClickListener(this::showFilter);
    }

    private void showFilter(View view) {
        // Created lazily and reused, so chip selections persist between openings of the panel.
        if (filterView == null) {
            filterView = new FilterView(getActivity());
            filterView.setOnActionListener(new FragmentFilterListener(this));
        }
        filterView.setVisibility(View.VISIBLE);
        FragmentActivity activity = getActivity();
        if (activity instanceof TsDetailActivity) {
            ((TsDetailActivity) activity).showFilterView(filterView);
        }
    }


    public static InstanceFragment newInstance(int adnId) {
        Bundle bundle = new Bundle();
        // Kept in the arguments bundle, which the framework restores when it recreates the
        // fragment.
        bundle.putInt("mediation_id", adnId);
        InstanceFragment fragment = new InstanceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public final void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

}
