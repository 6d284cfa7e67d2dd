/*
 * Feeds the FAQ list from the static question and answer lists in FaqData, pairing them by index.
 * onCreateViewHolder inflates faq_item and wraps it in a FaqViewHolder, and onBindViewHolder
 * writes the pair at each position into it.
 */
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
        List<String> questions = FaqData.questions;
        List<String> answers =FaqData.answers;
        // The count follows answers only, so questions needs at least as many entries, or binding
        // a later row throws IndexOutOfBoundsException.
        return answers.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        List<String> answers =FaqData.answers;
        FaqViewHolder holder = (FaqViewHolder) viewHolder;
        List<String> questions =FaqData.questions;
        String question =questions.get(position);
        String answer = (String) answers.get(position);
        FaqItemBinding faqItemBinding = holder.binding;
        ((TextView) faqItemBinding.tvQues).setText(question);
        ((TextView) faqItemBinding.tvAns).setText(answer);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_item, parent, false);
        // missingId names the view being looked up; if tvAns or tvQues is absent, the exception
        // reports that id's resource name.
        int missingId = R.id.tvAns;
        TextView tvAns = (TextView) ViewBindings.findChildViewById(view, R.id.tvAns);
        if (tvAns != null) {
            missingId = R.id.tvQues;
            TextView tvQues = (TextView) ViewBindings.findChildViewById(view, R.id.tvQues);
            if (tvQues != null) {
                return new FaqViewHolder(new FaqItemBinding((ConstraintLayout) view, tvAns, tvQues, 11));
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        String concat = "Missing required view with ID: ".concat(resourceName);
        // Inflation without both text views fails here instead of later at bind time.
        throw new NullPointerException(concat);
    }
}
