package com.dalveren.bke.biz.base.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {

    public static class Shown extends Fragment {
    }

    @Test
    public void hostsTheNamedFragmentWithItsArguments_andClosesWithoutOne() {
        Bundle args = new Bundle();
        args.putString("k", "v");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment", Shown.class.getName())
                .putExtra("bundle", args);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.widget_frame);
        assertTrue(fragment instanceof Shown);
        assertEquals("v", fragment.getArguments().getString("k"));

        ContainerActivity empty = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        assertTrue(empty.isFinishing());
    }
}
