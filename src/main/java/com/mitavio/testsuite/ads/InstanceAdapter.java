/*
 * Binds the instance rows and receives every load and show answer for them. A tap on Load marks
 * the row as loading and passes the instance's request id to AdDispatcher. Each AdListener
 * callback then calls update, which writes status and message onto the shared AdInstance. It
 * redraws the row only if the current list shows it. Because allInstances and instances hold the
 * same AdInstance objects, results survive filtering and rebinding.
 */
package com.mitavio.testsuite.ads;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitavio.sdk.mediation.CustomAdEvent;
import com.mitavio.testsuite.R;

import java.util.List;

/**
 * Rows of instances with Load and Show buttons. The adapter is the listener of every request, and a
 * request id is the instance's index in the unfiltered list, so an answer finds its instance
 * whatever the filter shows.
 */
public class InstanceAdapter extends RecyclerView.Adapter<InstanceAdapter.Holder> implements AdListener {

    /**
     * Its context is the context every load and show receives.
     */
    public final RecyclerView recyclerView;
    public final List<AdInstance> allInstances;
    /**
     * The subset the list shows. It must hold the same AdInstance objects as allInstances, because
     * update and onBindViewHolder match rows by indexOf, and AdInstance keeps Object's identity
     * equals.
     */
    public List<AdInstance> instances;
    /**
     * Labels indexed by adType. A type outside the array shows as its number instead.
     */
    public final String[] formats;

    public InstanceAdapter(RecyclerView recyclerView, List<AdInstance> instances) {
        this.recyclerView = recyclerView;
        this.formats = recyclerView.getResources().getStringArray(R.array.adts_formats);
        this.allInstances = instances;
        this.instances = instances;
    }

    /**
     * A filter can change any row, so the whole list is refreshed rather than single positions.
     */
    public void updateInstances(List<AdInstance> instances) {
        this.instances = instances;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adts_item_instance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AdInstance instance = instances.get(position);
        holder.name.setText(instance.name);
        // For example, adType 2 with four labels shows formats[2], while adType 7 shows "7".
        holder.format.setText(instance.adType >= 0 && instance.adType < formats.length
                ? formats[instance.adType] : String.valueOf(instance.adType));
        // Status and message are joined by two spaces, for example "FAILED  Ad Load Failed".
        holder.status.setText(instance.message == null ? instance.status.name()
                : instance.status.name() + "  " + instance.message);
        holder.spinnerView.setVisibility(instance.loading ? View.VISIBLE : View.INVISIBLE);
        // Holders are recycled, so a row that is no longer loading must stop a spinner left
        // running by an earlier binding.
        if (instance.loading) {
            holder.spinner.start();
        } else {
            holder.spinner.stop();
        }
        // The id is the position in the unfiltered list, taken at bind time. It stays valid while
        // allInstances is unchanged.
        int requestId = allInstances.indexOf(instance);
        holder.load.setOnClickListener(v -> {
            instance.loading = true;
            instance.message = null;
            // Uses the holder's current position, not the bound one, which may be stale after a
            // filter change. The row redraws with its spinner before the request, and if the
            // answer arrives right away, update clears loading again.
            notifyItemChanged(holder.getAdapterPosition());
            AdDispatcher.loadAd(requestId, recyclerView.getContext(), instance.networkId, instance.placement, this);
        });
        // Show leaves loading alone. Its answers change only the message.
        holder.show.setOnClickListener(v -> AdDispatcher.showAdByType(requestId, recyclerView.getContext(),
                instance.networkId, instance.placement, this));
    }

    @Override
    public int getItemCount() {
        return instances.size();
    }

    /**
     * A null status keeps the instance's status; every answer ends a pending load.
     */
    public void update(int requestId, InstanceStatus status, String message) {
        // requestId must be an index into allInstances.
        AdInstance instance = allInstances.get(requestId);
        if (status != null) {
            instance.status = status;
        }
        instance.message = message;
        instance.loading = false;
        // This is -1 while the filter hides the instance. Its fields still change and appear once
        // it is shown again.
        int position = instances.indexOf(instance);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public void onLoaded(int requestId, CustomAdEvent event, Object ad) {
        update(requestId, InstanceStatus.SUCCESS, null);
    }

    @Override
    public void onLoadFailed(int requestId, String code, String message) {
        update(requestId, InstanceStatus.FAILED, describe(code, message));
    }

    @Override
    public void onShowSuccess(int requestId) {
        // This keeps the status and clears the message, so "SUCCESS  Show failed: …" returns to
        // "SUCCESS".
        update(requestId, null, null);
    }

    @Override
    public void onShowFailed(int requestId, String code, String message) {
        update(requestId, null, "Show failed: " + describe(code, message));
    }

    /**
     * A null or empty code gives the message alone, as ("", "Ad Load Failed") → "Ad Load Failed".
     * Otherwise the code leads, as ("NOT_READY", "x") → "NOT_READY x".
     */
    public static String describe(String code, String message) {
        return TextUtils.isEmpty(code) ? message : code + " " + message;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView format;
        public final TextView status;
        public final ImageView spinnerView;
        public final LoadingSpinner spinner;
        public final View load;
        public final View show;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.adts_item_name);
            format = itemView.findViewById(R.id.adts_item_format);
            status = itemView.findViewById(R.id.adts_item_status);
            spinnerView = itemView.findViewById(R.id.adts_item_spinner);
            load = itemView.findViewById(R.id.adts_item_load);
            show = itemView.findViewById(R.id.adts_item_show);
            // Each holder owns its own spinner drawable, so rows animate independently.
            spinner = new LoadingSpinner(itemView.getContext());
            spinnerView.setImageDrawable(spinner);
        }
    }
}
