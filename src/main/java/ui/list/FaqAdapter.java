package ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elbebex.passwordmanager.R;

import data.FaqData;

import binding.FaqItemBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class FaqAdapter extends RecyclerView.Adapter {


    @Override
    public final int getItemCount() {
        // The count comes from answers. questions must have at least as many entries, or binding
        // throws IndexOutOfBoundsException.
        List<String> questions = FaqData.questions;
        List<String> ans =FaqData.answers;
        return ans.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        List<String> ans =FaqData.answers;
        FaqViewHolder faqViewHolder = (FaqViewHolder) viewHolder;
        List<String> q =FaqData.questions;
        // Question and answer at the same index belong together, so both lists must stay in
        // matching order.
        String que =q.get(i);
        String a = (String) ans.get(i);
        FaqItemBinding faqItemBinding = faqViewHolder.binding;
        ((TextView) faqItemBinding.tvQues).setText(que);
        ((TextView) faqItemBinding.tvAns).setText(a);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.faq_item, recyclerView, false);
        // missingId tracks the id being looked up. If a view is missing, the exception names the
        // first one absent: tvAns, then tvQues.
        int missingId = R.id.tvAns;
        TextView findChildViewById = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvAns);
        if (findChildViewById != null) {
            missingId = R.id.tvQues;
            TextView tvQues = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvQues);
            if (tvQues != null) {
                return new FaqViewHolder(new FaqItemBinding((ConstraintLayout) inflate, findChildViewById, tvQues, 11));
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        String concat = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(concat);
    }
}
