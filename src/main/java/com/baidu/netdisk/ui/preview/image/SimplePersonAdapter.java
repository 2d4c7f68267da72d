/*
 * RecyclerView adapter that shows each ImagePerson in the given list as a face avatar loaded from
 * its coverUrl, with a default head icon as placeholder. A tap on an avatar is forwarded to an
 * optional OnItemClickListener together with the person bound to that row at the time.
 */
package com.baidu.netdisk.ui.preview.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.preview.PersonFaceImageLoader;

import java.util.ArrayList;

class SimplePersonAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onPersonClick(ImagePerson person);
    }

    private final PersonFaceImageLoader imageLoader;

    private ArrayList<ImagePerson> mItems;

    private OnItemClickListener onItemClickListener;

    SimplePersonAdapter(ArrayList<ImagePerson> list) {
        // The list is kept by reference and must not be null, since getItemCount() reads its size.
        // Changes to it appear only after the adapter is notified.
        mItems = list;
        this.imageLoader = new PersonFaceImageLoader();
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createPersonViewHolder(viewGroup, i);
    }

    public PersonViewHolder createPersonViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_person_information, viewGroup, false);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindPersonViewHolder((PersonViewHolder) viewHolder, i);
    }

    public void bindPersonViewHolder(PersonViewHolder personViewHolder, int i) {
        final ImagePerson person = mItems.get(i);
        imageLoader.loadPersonFace(person.coverUrl, R.drawable.default_user_head_icon, personViewHolder.avatarImage);
        // A new click listener is created on each bind and captures this position's person, so a
        // recycled holder reports the item it now shows.
        personViewHolder.avatarImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener is read at click time. One set after binding still applies, and
                // with a null listener taps do nothing.
                if (SimplePersonAdapter.this.onItemClickListener != null) {
                    SimplePersonAdapter.this.onItemClickListener.onPersonClick(person);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    protected class PersonViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarImage;

        public PersonViewHolder(View view) {
            super(view);
            avatarImage = (ImageView) view.findViewById(R.id.avatar_image);
        }
    }

}
