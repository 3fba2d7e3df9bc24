/*
 * Shows a short contact list in a RecyclerView, capped at 3 rows or 6 when expanded, where each
 * row has a round photo, name and phone number. When the photo cannot load, the row shows the
 * first letter of the name instead. The row itself opens the contact, the first image dials the
 * number and the second opens messaging. After each tap the optional ActionCallback gets onAction.
 * The adapter never fills contacts itself; getContacts returns the live list, and toggleExpanded
 * changes the cap and rebinds every row.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MediaItemBinding;

import com.ralrefen.openlauncher.model.ContactItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter {

    /**
     * Raises the row cap from 3 to 6. The field is public, so setting it directly skips the
     * refresh that toggleExpanded performs.
     */
    public boolean expanded = false;
    private ActionCallback listener;
    /**
     * Every element is cast to ContactItem when bound and clicked, so any other type fails there.
     */
    private ArrayList contacts = new ArrayList();
    private Context context;

    public ContactAdapter(Context context) {
        this.context = context;
    }

    /**
     * Flips the flag and calls notifyDataSetChanged so getItemCount is read again, then returns
     * the new state. For example, with 5 contacts, going from false to true shows 5 rows instead
     * of 3.
     */
    public boolean toggleExpanded() {
        boolean toggled = !this.expanded;
        this.expanded = toggled;
        notifyDataSetChanged();
        return toggled;
    }

    public ArrayList getContacts(){
        return contacts;
    }

    public void setListener(ActionCallback listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ContactViewHolder(MediaItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public int getItemCount() {
        if (expanded) {
            // With 10 contacts this gives 6 rows; with 2 contacts it gives 2 rows whether or not
            // the list is expanded.
            return Math.min(contacts.size(), 6);
        }
        return Math.min(contacts.size(), 3);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        final ContactViewHolder holder = (ContactViewHolder) viewHolder;
        final ContactItem item = (ContactItem) contacts.get(i);
        // Both the disk and memory caches are off, so every bind fetches the thumbnail again. A
        // CustomTarget is used instead of the ImageView so that a failed load can switch the row
        // to the letter view.
        Glide.with(context)
                .load(item.getUriThumbnail())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .circleCrop().placeholder(2131231417))
                .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                    // Puts the photo in imageThird and hides the letter text, because the two are
                    // shown in place of each other.
                    public void showImage(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        holder.binding.imageThird.setImageDrawable(resource);
                        holder.binding.actionText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        showImage((Drawable) resource, transition);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // no photo: show the first letter of the name instead
                        holder.binding.imageThird.setImageDrawable(null);
                        holder.binding.actionText.setVisibility(View.VISIBLE);
                        // An empty name makes substring throw; the exception is swallowed, and
                        // actionText then keeps whatever text it held before.
                        try {
                            holder.binding.actionText.setText(item.getName().substring(0,1));
                        } catch (Exception e){

                        }
                    }

                    // Nothing is reset when Glide clears the request, so imageThird keeps its
                    // current drawable.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });

        holder.binding.titleText.setText(item.getName());
        holder.binding.subtitleText.setText(item.getPhoneNumber());

        // The divider is hidden on the last visible row, not on the last contact. With the cap of
        // 3, row 2 loses its divider even when more contacts exist.
        if (i == getItemCount() - 1) {
            holder.binding.divider.setVisibility(View.GONE);
        } else {
            holder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Listeners are attached once per holder and read getBindingAdapterPosition at click time, so
     * a recycled holder acts on the row it currently shows.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {
        private MediaItemBinding binding;

        public ContactViewHolder(final MediaItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is -1 while the holder is unbound, or past the end if the list
                    // has shrunk. In both cases no intent is sent, but the listener below still
                    // runs.
                    if(getBindingAdapterPosition() >= 0 && contacts.size() > getBindingAdapterPosition()){
                        // The resolveActivity check skips startActivity when no installed app
                        // handles the intent, which would otherwise throw
                        // ActivityNotFoundException.
                        Intent intent = new Intent(Intent.ACTION_VIEW, ((ContactItem) contacts.get(getBindingAdapterPosition())).getUriPerson());
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }

                    // Runs whether or not an activity was started.
                    if(listener != null){
                        listener.onAction();
                    }
                }
            });
            binding.imageFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getBindingAdapterPosition() >= 0 && contacts.size() > getBindingAdapterPosition()){
                        // Uri.fromParts encodes the number as a tel: URI. ACTION_DIAL opens the
                        // dialer with the number filled in rather than placing the call.
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", ((ContactItem) contacts.get(getBindingAdapterPosition())).getPhoneNumber(), null));
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }
                    if(listener != null){
                        listener.onAction();
                    }
                }
            });
            binding.imageSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getBindingAdapterPosition() >= 0 && contacts.size() > getBindingAdapterPosition()){
                        // The sms: scheme with ACTION_VIEW opens a messaging app addressed to the
                        // number.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", ((ContactItem) contacts.get(getBindingAdapterPosition())).getPhoneNumber(), null));
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }
                    if(listener != null){
                        listener.onAction();
                    }
                }
            });

        }


    }

}
