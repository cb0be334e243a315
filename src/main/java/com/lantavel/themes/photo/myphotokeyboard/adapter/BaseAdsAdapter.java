/*
 * Backs a RecyclerView list in which null entries of items are native-ad slots and all other
 * entries are content rows, a list such as insertNullPlaceholders builds. The type, create and
 * bind calls send null slots to AdsViewHolder and the rest to the abstract createItemViewHolder
 * and item bind. The shared nativeAd field decides what each ad slot shows: showLoading and
 * showNativeAd set it and rebind only the null slots, and loadFailNativeAd removes the slots
 * altogether.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdsAdapter<T>  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final ArrayList<T> items = new ArrayList<>();
    /**
     * Content rows get super's default type 0, so this negative sentinel cannot collide with it.
     */
    private static final int ITEM_ADS = -12330;
    NativeAd nativeAd;
    /**
     * Read only when an ad holder is created, so setAdapterOfViewpager affects just the holders
     * created after the call.
     */
    private boolean isAdapterOfViewpager = false;
    @LayoutRes
    int shimmerLayoutRes, nativeLayoutRes;

    public BaseAdsAdapter(int shimmerLayoutRes, int nativeLayoutRes) {
        this.shimmerLayoutRes = shimmerLayoutRes;
        this.nativeLayoutRes = nativeLayoutRes;
    }

   private List<T> removeNullElements(List<T> list) {
        List<T> listModel = new ArrayList<>();

        for (T model : list) {
            if (model != null) {
                listModel.add(model);
            }
        }
        return listModel;
    }
    /**
     * Adds a null after every interval-th element, counting null inputs even though they are not
     * copied: with interval 3, [a, b, c, d, e, f, g] becomes [a, b, c, null, d, e, f, null, g]. An
     * interval of zero or less never matches the count, so no slot is added. Without isLoadNative
     * a plain copy is returned.
     */
    protected List<T> insertNullPlaceholders(boolean isLoadNative, List<T> originalList, int interval) {
        if (isLoadNative) {
            List<T> resultList = new ArrayList<>();
            int count = 0;
            for (T element : originalList) {
                if (element != null) {
                    resultList.add(element);
                }
                count++;
                if (count == interval) {
                    resultList.add(null); // Chèn null (vị trí quảng cáo) sau mỗi interval phần tử
                    count = 0;
                }
            }
            return resultList;
        } else {
            return new ArrayList<>(originalList);
        }
    }
    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? ITEM_ADS : super.getItemViewType(position);
    }

    public void loadFailNativeAd() {
        ArrayList<T> listClone = new ArrayList<>(removeNullElements(items));
        items.clear();
        items.addAll(listClone);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdsViewHolder) {
            AdsViewHolder adHolder = (AdsViewHolder) holder;
            if(nativeAd == null) {
                adHolder.showLoadingLayout();
            }else {
                adHolder.showNative(nativeAd);
            }
        } else {
            onBindViewHolder(holder, items.get(position));
        }
    }
    abstract void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, T item);
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_ADS) {
            return new AdsViewHolder(parent, shimmerLayoutRes,nativeLayoutRes,isAdapterOfViewpager);
        }
        return createItemViewHolder(parent);
    }
    abstract RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent);

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void showLoading() {
        nativeAd = null;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == null) notifyItemChanged(i);
        }
    }

    public void showNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == null) notifyItemChanged(i);
        }
    }
    protected void setAdapterOfViewpager(){
        this.isAdapterOfViewpager = true;
    }
}
