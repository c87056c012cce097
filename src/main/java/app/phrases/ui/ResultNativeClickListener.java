package app.phrases.ui;

import android.view.View;

public class ResultNativeClickListener implements View.OnClickListener {

    public final ResultsAdapter adapter;
    public final ResultsAdapter.ResultViewHolder holder;

    public ResultNativeClickListener(ResultsAdapter adapterClass, ResultsAdapter.ResultViewHolder holderClass) {
        adapter = adapterClass;
        holder = holderClass;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        ResultsAdapter.playSound(adapter, adapter.sounds.get(position), position);
    }
}
