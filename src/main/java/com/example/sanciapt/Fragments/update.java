/*
 * Shows an update news page in a WebView and, when the button is pressed, downloads an APK to the
 * public Downloads folder through the system DownloadManager. A click first fetches the manager,
 * which startDownload needs for enqueue. It then starts the download, which stores the download id
 * and disables the button, and registers a receiver for completion broadcasts. The receiver acts
 * only when the broadcast id matches downloadID; it re-enables the button and opens the system
 * downloads list. onDestroy unregisters that receiver.
 */
package com.example.sanciapt.Fragments;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.example.sanciapt.R;
import com.google.android.material.button.MaterialButton;

public class update extends Fragment {

    View view;
    MaterialButton indir;
    WebView webinfo;
    long downloadID;
    DownloadManager manager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_update, container, false);
        indir = view.findViewById(R.id.indir);
        webinfo = view.findViewById(R.id.webinfo);

        webinfo.getSettings().setJavaScriptEnabled(true);
        webinfo.loadUrl("https://updates.example/sanciapt/news.html");

        indir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                startDownload(v);

                // Registered after the download has been enqueued, so its completion is matched
                // against the id stored by startDownload.
                getActivity().registerReceiver(onDownloadComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // If the button was never pressed, the receiver was never registered, and the
            // resulting exception is ignored.
            getActivity().unregisterReceiver(onDownloadComplete);
        }catch (Exception e){

        }
    }

    BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1; downloadID is 0 until a download starts, so neither value
            // matches before that.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1);
            if(downloadID==id)
            {
                indir.setEnabled(true);

                Intent indirilenler = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                startActivity(indirilenler);
            }
        }
    };

    private void startDownload(View v) {
        Uri uri = Uri.parse("https://updates.example/sanciapt/update/sanciapt.apk");

        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .mkdirs();
        DownloadManager.Request req = new DownloadManager.Request(uri);
        // setAllowedOverRoaming is called twice; the later call with true replaces the false, so
        // roaming is allowed.
        req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI|
                DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle("İndiriliyor")
                .setDescription("Şancı apartmanı yönetici programı güncelleniyor...")
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
                .setDestinationInExternalPublicDir( Environment.DIRECTORY_DOWNLOADS,"sanciapt.apk");

        // The id returned here is what onDownloadComplete compares against; the button stays
        // disabled until that download completes.
        downloadID = manager.enqueue(req);
        v.setEnabled(false);
    }
}
