/*
 * A screen that lists money records for a chosen month and year, or for a whole year, and shows a
 * card with four totals and the balance derived from them. The list button sends a request for the
 * rows and, once they arrive, a second request for the totals. A left swipe deletes a row on the
 * server and then reloads the totals. The spinner listeners keep the chosen month and year in
 * fields that the list, totals and delete paths all read. In onCreateView the month spinner is
 * filled before ayBul selects the current month, while the year spinner fills later, when
 * yilYukle's asynchronous call returns.
 */
package com.example.sanciapt.Fragments;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sanciapt.Adapters.kasaDokumAdapter;
import com.example.sanciapt.MainActivity;
import com.example.sanciapt.Models.comboYil;
import com.example.sanciapt.Models.kasaDokumModel;
import com.example.sanciapt.Models.kasaSonuc;
import com.example.sanciapt.Models.result;
import com.example.sanciapt.R;
import com.example.sanciapt.RestApi.ManagerAll;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Each view field is assigned in onCreateView, so the callbacks below assume the view has been
 * created.
 */
public class kasaDokum extends Fragment {

    ArrayAdapter donemadapter, yiladp;
    List<String> donem, comboyil;
    /**
     * seciliDonem and seciliYil are written only by the spinner listeners and hold the selected
     * item text; check becomes "1" while the whole-year box is ticked and "0" otherwise.
     */
    String seciliDonem, seciliYil, check = "0";
    /**
     * adp and list are replaced on each load; the swipe handler indexes list by adapter position,
     * so both must describe the same rows.
     */
    kasaDokumAdapter adp;
    List<kasaDokumModel> list;
    View view;
    Spinner dokumYil, dokumDonem;
    MaterialButton dokumListele;
    CheckBox tumu;
    TextView ytoplam, xtoplam, kasa, xyil, xdonem, girisDevir, cikisDevir;
    CardView xcard;
    RecyclerView rec;
    /**
     * One Paint is reused for every swipe frame, and its colour is set again before each rectangle
     * is drawn.
     */
    private Paint p = new Paint();
    /**
     * knt is set to 1 once the current year is found among the server's years, and nothing resets
     * it.
     */
    int knt = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kasa_dokum, container, false);
        tumu = view.findViewById(R.id.tumu);
        dokumYil = view.findViewById(R.id.dokumYil);
        dokumDonem = view.findViewById(R.id.dokumDonem);
        dokumListele = view.findViewById(R.id.dokumListele);
        girisDevir = view.findViewById(R.id.girisDevir);
        cikisDevir = view.findViewById(R.id.cikisDevir);
        rec = view.findViewById(R.id.rec);
        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        xcard = view.findViewById(R.id.xcard);
        xcard.setVisibility(View.GONE);
        xdonem = view.findViewById(R.id.xdonem);
        xyil = view.findViewById(R.id.xyil);
        xtoplam = view.findViewById(R.id.xtoplam);
        ytoplam = view.findViewById(R.id.ytoplam);
        kasa = view.findViewById(R.id.kasa);

        // Swipe handling is attached before any adapter exists; swipes can only start once a list
        // has been loaded.
        initSwipe();
        // The month adapter and both selection listeners must be in place before ayBul selects a
        // month and before the year adapter arrives.
        spinnerIslemleri();

        tumu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking the box disables the month spinner but keeps its selection, so
                // seciliDonem is still sent and check tells the request to ignore it.
                if (tumu.isChecked()) {
                    check = "1";
                    dokumDonem.setEnabled(false);
                } else {
                    check = "0";
                    dokumDonem.setEnabled(true);
                }

            }
        });

        rec.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The activity's shared floating button is hidden while the list is dragged and
                // shown again when the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    MainActivity.floatingActionButton.setVisibility(View.INVISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    MainActivity.floatingActionButton.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the event unconsumed, so scrolling and the swipe helper
                // still receive it.
                return false;
            }
        });

        dokumListele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ProgressDialog dialog = new ProgressDialog(getActivity());
                dialog.setTitle("Lütfen Bekleyiniz.");
                dialog.setMessage("Yükleniyor...");
                dialog.show();
                // A fresh empty list is ready before the call, so the failure path can clear it
                // and show an empty adapter even if no rows were ever received.
                list = new ArrayList<>();
                // The request takes the flag and the selections as they are when the button is
                // pressed.
                Call<List<kasaDokumModel>> getir = ManagerAll.getInstance().kasaDokum(check, seciliDonem, seciliYil);
                getir.enqueue(new Callback<List<kasaDokumModel>>() {
                    @Override
                    public void onResponse(Call<List<kasaDokumModel>> call, Response<List<kasaDokumModel>> response) {
                        if (response.body() == null) {
                            // An error status has no body; it is handled as a failed call.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        list = response.body();
                        adp = new kasaDokumAdapter(getContext(), getActivity(), list);
                        rec.setAdapter(adp);

                        // The box is checked again when the response arrives; in whole-year mode
                        // the totals are requested with "%" in place of the month.
                        if (tumu.isChecked()) {
                            kasaHesapla("%", seciliYil);
                        } else {
                            kasaHesapla(seciliDonem, seciliYil);
                        }
                        // The dialog is closed on both the success and the failure path, so it
                        // never stays open after the call ends.
                        dialog.cancel();
                    }

                    @Override
                    public void onFailure(Call<List<kasaDokumModel>> call, Throwable t) {
                        dialog.cancel();
                        Log.e("gelen", "gone");
                        // The totals card is hidden because its figures would no longer match the
                        // emptied list.
                        xcard.setVisibility(View.GONE);
                        list.clear();
                        adp = new kasaDokumAdapter(getContext(), getActivity(), list);
                        rec.setAdapter(adp);
                        adp.notifyDataSetChanged();

                    }
                });
            }
        });
        ayBul();
        yilYukle();
        return view;
    }

    void yilYukle() {
        // A new list is created on each call, and the spinner adapter is built over this same
        // list.
        comboyil = new ArrayList<>();
        Call<List<comboYil>> yildoldur = ManagerAll.getInstance().yil();
        yildoldur.enqueue(new Callback<List<comboYil>>() {
            @Override
            public void onResponse(Call<List<comboYil>> call, Response<List<comboYil>> response) {
                if (response.body() == null) {
                    // An error status has no body; it is handled as a failed call.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Each entry contributes its year text, in the order the server sends it.
                for (int i = 0; i < response.body().size(); i++) {
                    comboyil.add(response.body().get(i).getYil());
                }
                yiladp = new ArrayAdapter<String>(view.getContext(), R.layout.siplayout, comboyil);
                dokumYil.setAdapter(yiladp);

                int thisYear = Calendar.getInstance().get(Calendar.YEAR);


                // The search moves the selection one item at a time and stops on the current year.
                // If no item matches, the last item is left selected.
                for (int i = 0; i < dokumYil.getAdapter().getCount(); i++) {
                    dokumYil.setSelection(i);
                    if (dokumYil.getSelectedItem().toString().equals(String.valueOf(thisYear))) {
                        knt = 1;
                        break;
                    }
                }

                // When the server did not list the current year, it is appended to the backing
                // list. The adapter is told of the change, and the search runs again so that the
                // new last item is selected.
                if (knt == 0) {
                    comboyil.add(String.valueOf(thisYear));
                    yiladp.notifyDataSetChanged();

                    for (int i = 0; i < dokumYil.getAdapter().getCount(); i++) {
                        dokumYil.setSelection(i);
                        if (dokumYil.getSelectedItem().toString().equals(String.valueOf(thisYear))) {
                            break;
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<List<comboYil>> call, Throwable t) {
                // On failure the spinner offers only the current year, with a different item
                // layout. A null body reaches here before any year is added, so the list is still
                // empty.
                int thisYear = Calendar.getInstance().get(Calendar.YEAR);
                comboyil.add(String.valueOf(thisYear));
                yiladp = new ArrayAdapter<String>(view.getContext(), androidx.constraintlayout.widget.R.layout.support_simple_spinner_dropdown_item, comboyil);
                dokumYil.setAdapter(yiladp);
            }
        });
    }


    /**
     * Calendar.MONTH counts from 0, so adding 1 gives the month number, and each case selects
     * index month − 1. For example, in March MONTH is 2, case 3 selects index 2, which is "Mart"
     * in the list built by spinnerIslemleri.
     */
    void ayBul() {
        Calendar calendar = Calendar.getInstance();
        switch (calendar.get(Calendar.MONTH) + 1) {
            case 1:
                dokumDonem.setSelection(0);
                break;
            case 2:
                dokumDonem.setSelection(1);
                break;
            case 3:
                dokumDonem.setSelection(2);
                break;
            case 4:
                dokumDonem.setSelection(3);
                break;
            case 5:
                dokumDonem.setSelection(4);
                break;
            case 6:
                dokumDonem.setSelection(5);
                break;
            case 7:
                dokumDonem.setSelection(6);
                break;
            case 8:
                dokumDonem.setSelection(7);
                break;
            case 9:
                dokumDonem.setSelection(8);
                break;
            case 10:
                dokumDonem.setSelection(9);
                break;
            case 11:
                dokumDonem.setSelection(10);
                break;
            case 12:
                dokumDonem.setSelection(11);
                break;
        }
    }

    /**
     * Fetches the totals for one period and fills the card. donem is either a month name or "%"
     * for the whole year, and it is shown as passed.
     */
    private void kasaHesapla(String donem, String yil) {


        Call<List<kasaSonuc>> sonuc = ManagerAll.getInstance().kasaSonuc(donem, yil);
        sonuc.enqueue(new Callback<List<kasaSonuc>>() {
            @Override
            public void onResponse(Call<List<kasaSonuc>> call, Response<List<kasaSonuc>> response) {
                if (response.body() == null) {
                    // An error status has no body; it is handled as a failed call.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The card shows the period that was requested, not the spinners' current state.
                xdonem.setText(donem);
                xyil.setText(yil);
                // A type missing from the response has no records in the period, so it shows 0.
                xtoplam.setText("0");
                ytoplam.setText("0");
                girisDevir.setText("0");
                cikisDevir.setText("0");
                kasa.setText(String.format("%,.2f", 0.0));
                for (int i = 0; i < response.body().size(); i++) {
                    // Rows are matched by exact type text. A type that repeats overwrites the
                    // earlier value, so the last row of each type wins.
                    if (response.body().get(i).getTip().equals("GIRIS")) {
                        xtoplam.setText(response.body().get(i).getTutar());
                    }
                    if (response.body().get(i).getTip().equals("CIKIS")) {
                        ytoplam.setText(response.body().get(i).getTutar());
                    }
                    if (response.body().get(i).getTip().equals("GIRIS DEVIR")) {
                        girisDevir.setText(response.body().get(i).getTutar());
                    }
                    if (response.body().get(i).getTip().equals("CIKIS DEVIR")) {
                        cikisDevir.setText(response.body().get(i).getTutar());
                    }

                    // This runs after every row, so it only succeeds once all four fields parse as
                    // plain numbers. Any parse failure is swallowed and leaves the total last
                    // shown for this response.
                    try {
                        if (!xtoplam.getText().equals("") && !ytoplam.getText().equals("")) {
                            Double giris = Double.parseDouble(xtoplam.getText().toString());
                            Double cikis = Double.parseDouble(ytoplam.getText().toString());
                            Double gdevir = Double.parseDouble(girisDevir.getText().toString());
                            Double cdevir = Double.parseDouble(cikisDevir.getText().toString());

                            // Balance = (GIRIS + GIRIS DEVIR) − (CIKIS + CIKIS DEVIR). With 1500,
                            // 200, 400 and 100 it is 1700 − 500 = 1200, which the default locale
                            // formats with grouping and two decimals, for example "1,200.00" in
                            // English.
                            Double toplam = (giris + gdevir) - (cikis + cdevir);
                            kasa.setText(String.format("%,.2f", toplam));
                        }
                    } catch (Exception e) {

                    }


                }
                // The card becomes visible only after a response with a body, even if no row's
                // figures parsed.
                xcard.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<List<kasaSonuc>> call, Throwable t) {

            }
        });


    }


    /**
     * Binds the month names to the month spinner; donem must already be filled.
     */
    private void spineradapter() {
        donemadapter = new ArrayAdapter(getActivity(), R.layout.siplayout, donem);
        dokumDonem.setAdapter(donemadapter);
    }

    private void initSwipe() {
        // Drag flags of 0 disable reordering, and only a left swipe is enabled.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The position is read before the asynchronous call, so the row removed below is
                // the one that was swiped.
                int position = viewHolder.getAdapterPosition();
                if (direction == ItemTouchHelper.LEFT) {
                    // The row's id is sent to the server. Only a body whose sonuc is 1 counts as a
                    // successful delete.
                    Call<result> sil = ManagerAll.getInstance().sil(list.get(position).getId());
                    sil.enqueue(new Callback<result>() {
                        @Override
                        public void onResponse(Call<result> call, Response<result> response) {
                            if (response.body() != null && response.body().getSonuc() == 1) {
                                Toast.makeText(view.getContext(), "Silindi", Toast.LENGTH_SHORT).show();
                                // After a delete the totals are reloaded with the same whole-year
                                // or month rule as the list button, using the current selections.
                                if (tumu.isChecked()) {
                                    kasaHesapla("%", seciliYil);
                                } else {
                                    kasaHesapla(seciliDonem, seciliYil);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<result> call, Throwable t) {

                        }
                    });

                    // The local row is removed before the server answers, whatever the result.
                    list.remove(position);
                    adp.notifyDataSetChanged();
                } else {
                    // For any other direction the adapter is refreshed so the swiped item is
                    // redrawn in place.
                    adp.notifyDataSetChanged();
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                Bitmap icon;
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                    View itemView = viewHolder.itemView;
                    // The icon is a square with a side one third of the row height, inset by that
                    // same side from the top, the bottom and the near edge. For a 90-pixel row the
                    // side is 30, and on a left swipe the icon spans right−60 to right−30 and
                    // top+30 to bottom−30.
                    float height = itemView.getBottom() - itemView.getTop();
                    float width = height / 3;

                    if (dX > 0) {

                        p.setColor(Color.parseColor("#388E3C"));
                        // A positive dX means the row has moved right, so the green background
                        // runs from the left edge to dX.
                        RectF background = new RectF(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom());
                        c.drawRect(background, p);
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_save2);
                        RectF icon_dest = new RectF(itemView.getLeft() + width, itemView.getTop() + width, itemView.getLeft() + 2 * width, itemView.getBottom() - width);
                        c.drawBitmap(icon, null, icon_dest, p);

                    } else {
                        p.setColor(Color.parseColor("#D32F2F"));
                        // A left swipe gives a negative dX, so the red background covers the strip
                        // uncovered on the right, from right+dX to the right edge.
                        RectF background = new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                        c.drawRect(background, p);
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_white);
                        RectF icon_dest = new RectF(itemView.getRight() - 2 * width, itemView.getTop() + width, itemView.getRight() - width, itemView.getBottom() - width);
                        c.drawBitmap(icon, null, icon_dest, p);
                    }
                }
                // The superclass call moves the row itself by dX; without it the row would not
                // follow the finger.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(rec);
    }

    void spinnerIslemleri() {
        donem = new ArrayList<>();
        // The names are added in calendar order, because ayBul relies on index = month − 1.
        donem.add("Ocak");
        donem.add("Şubat");
        donem.add("Mart");
        donem.add("Nisan");
        donem.add("Mayıs");
        donem.add("Haziran");
        donem.add("Temmuz");
        donem.add("Ağustos");
        donem.add("Eylül");
        donem.add("Ekim");
        donem.add("Kasım");
        donem.add("Aralık");
        spineradapter(); //listeleri açılıra ekleme işlemi
        dokumDonem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The stored text is the month name, which is what the list and totals requests
                // send as the period.
                seciliDonem = dokumDonem.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        dokumYil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The stored text is the year string from the adapter, including a year appended
                // by yilYukle.
                seciliYil = dokumYil.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


}
