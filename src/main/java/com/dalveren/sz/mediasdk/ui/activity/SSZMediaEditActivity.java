package com.dalveren.sz.mediasdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.ph.R;
import com.dalveren.sz.mediasdk.MediaJobManager;
import com.dalveren.sz.mediasdk.SSZMediaJob;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZMediaResult;
import com.dalveren.sz.mediasdk.data.SSZMediaResultFile;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit page that the picked media go to: it lists them and, on done, hands them back to the
 * host through the job (SSZMediaJob.mediaDidCompleteFromPage) as result files, then closes. The
 * editing tools themselves (effects, stickers, music) are not part of this app.
 */
public class SSZMediaEditActivity extends FragmentActivity {
    public static final String KEY_MEDIA_LIST = "media_list";

    public static void launch(FragmentActivity activity, ArrayList<SSZLocalMedia> mediaList,
            SSZMediaGlobalConfig config, TrimVideoParams trimVideoParams, MusicInfo musicInfo, String from) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SSZMediaEditActivity.class)
                .putExtra("job_id", config == null ? null : config.getJobId())
                .putExtra(KEY_MEDIA_LIST, mediaList)
                .putExtra("trim_params", trimVideoParams)
                .putExtra("music_info", musicInfo)
                .putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_sdk_activity_media_edit);
        List<SSZLocalMedia> list = pickedMedia();
        LinearLayout items = findViewById(R.id.ll_edit_media);
        for (SSZLocalMedia media : list) {
            TextView row = new TextView(this);
            row.setText((media.isVideo() ? "\u25B6 " : "") + media.getPath());
            items.addView(row);
        }
        findViewById(R.id.tv_edit_done).setOnClickListener(v -> complete());
    }

    @SuppressWarnings("unchecked")
    private List<SSZLocalMedia> pickedMedia() {
        Object list = getIntent().getSerializableExtra(KEY_MEDIA_LIST);
        return list instanceof List ? (List<SSZLocalMedia>) list : new ArrayList<>();
    }

    /** Hands the picked media to the job's callbacks and closes the page. */
    public void complete() {
        String jobId = getIntent().getStringExtra("job_id");
        List<SSZMediaResultFile> files = new ArrayList<>();
        for (SSZLocalMedia media : pickedMedia()) {
            SSZMediaResultFile file = new SSZMediaResultFile();
            file.isVideo = media.isVideo();
            file.sourcePath = media.getPath();
            file.compressedUri = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
            file.duration = media.getDuration();
            file.width = media.getWidth();
            file.height = media.getHeight();
            files.add(file);
        }
        SSZMediaJob job = MediaJobManager.getInstance().getJob(jobId);
        if (job != null) {
            job.mediaDidCompleteFromPage(new SSZMediaResult(jobId, files));
            job.markFinish();
        }
        setResult(RESULT_OK);
        finish();
    }
}
