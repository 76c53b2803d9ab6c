/*
 * Shows cash-ledger rows in a RecyclerView, with one layout for rows whose getGiris() is "1" and
 * another for the rest. getItemViewType picks type 1 or 2 for each row, and onCreateViewHolder
 * inflates kasa_giris or kasa_cikis from that type. The ViewHolder constructor then looks up the
 * view ids that match the giris flag set just before it runs. onBindViewHolder fills the text
 * views from the model and tints the card by the tip text it wrote.
 */
package com.example.sanciapt.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sanciapt.Models.kasaDokumModel;
import com.example.sanciapt.R;

import java.util.List;

public class kasaDokumAdapter extends RecyclerView.Adapter<kasaDokumAdapter.ViewHolder> {

    Context context;
    Activity activity;
    /**
     * Set by getItemViewType, and again from the view type in onCreateViewHolder and from the
     * holder in onBindViewHolder, so the ViewHolder constructor and the binding see the row's type
     * whichever row was last asked about.
     */
    Boolean giris=false;

    List<kasaDokumModel> list;

    public kasaDokumAdapter(Context context, Activity activity, List<kasaDokumModel> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;

        // This must be set before new ViewHolder runs, because the constructor picks the Giris or
        // Cikis view ids from it; type 1 gets kasa_giris and any other type gets kasa_cikis.
        giris = viewType == 1;
        if(giris) {
            view = LayoutInflater.from(context).inflate(R.layout.kasa_giris, parent, false);
        }
        else
        {
            view = LayoutInflater.from(context).inflate(R.layout.kasa_cikis, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The type is read from the holder rather than taken from the field, because
        // getItemViewType may have run for other positions since this holder was created.
        giris = holder.getItemViewType() == 1;
        holder.tutar.setText(list.get(position).getTutar());
        if(giris)
        {
            // Only entry rows set odeyen; in outgoing rows that view is never looked up and stays
            // null.
            holder.odeyen.setText(list.get(position).getOdeyen());
            holder.aciklama.setText(list.get(position).getAciklama());
            holder.tip.setText(list.get(position).getTip());
            holder.donem.setText(list.get(position).getDonem());
            Log.e("gelen","tip:"+holder.tip.getText());
            // The colour follows the tip just written: Aidat and Ekstra Gelir share one colour,
            // Devir has its own, and any other tip leaves the card colour unchanged.
            switch(holder.tip.getText().toString())
            {
                case "Aidat":
                    holder.card.setCardBackgroundColor(Color.parseColor("#53DF83"));
                    break;
                case "Devir":
                    holder.card.setCardBackgroundColor(Color.parseColor("#8BCBDE"));
                    break;
                case "Ekstra Gelir":
                    holder.card.setCardBackgroundColor(Color.parseColor("#53DF83"));
                    break;
            }
        }
        else
        {
            holder.donem.setText(list.get(position).getDonem());
            holder.aciklama.setText(list.get(position).getAciklama());
            holder.tip.setText(list.get(position).getTip());
            // Here only Devir has its own colour; every other tip, including an empty one, gets
            // the default.
            switch(holder.tip.getText().toString())
            {
                case "Devir":
                    holder.card.setCardBackgroundColor(Color.parseColor("#B8B89F"));
                    break;
                default:
                    holder.card.setCardBackgroundColor(Color.parseColor("#F24D16"));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A row is type 1 only when getGiris() equals "1" exactly, so "0", "" or any other text
        // gives type 2; a null value throws NullPointerException.
        if(list.get(position).getGiris().equals("1")) {
            giris = true;
            return 1;
        }
        else
        {
            giris = false;
            return 2;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tutar,odeyen,aciklama,tip,donem;
        CardView card;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // This reads the adapter's giris flag, which onCreateViewHolder sets to this holder's
            // type right before constructing it; both layouts share the card id.
            if(giris) {
                tutar = itemView.findViewById(R.id.dokumGirisTutar);
                aciklama = itemView.findViewById(R.id.dokumGirisAciklama);
                odeyen = itemView.findViewById(R.id.dokumGirisOdeyen);
                tip = itemView.findViewById(R.id.dokumGirisTip);
                donem = itemView.findViewById(R.id.dokumGirisDonem);
                card = itemView.findViewById(R.id.card);
            }
            else
            {
                tutar = itemView.findViewById(R.id.dokumCikisTutar);
                aciklama = itemView.findViewById(R.id.dokumCikisAciklama);
                tip = itemView.findViewById(R.id.dokumCikisTip);
                donem = itemView.findViewById(R.id.dokumCikisDonem);
                card = itemView.findViewById(R.id.card);
            }
        }
    }

}
