/*
 * Swaps the activity's frameLayout content for the given fragment and adds the step to the back
 * stack, so Back returns to the previous screen.
 */
package com.example.sanciapt.Models;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.sanciapt.R;

public class ChangeFragment {



    /**
     * Static and set by each constructor call, so an instance must be made before Fragment runs,
     * and the context must be a FragmentActivity for the cast.
     */
    static Context context;

    public ChangeFragment(Context context) {
        this.context = context;
    }


    public static void Fragment( Fragment fragment) {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .addToBackStack(null).replace(R.id.frameLayout, fragment, "").commit();
    }


}
