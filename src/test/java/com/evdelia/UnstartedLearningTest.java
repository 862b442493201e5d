package com.evdelia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.evdelia.newFdUI.acitivity.PublicIjkPlayerTwoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Issue 18, learning: screens nothing starts, started by the host with the extras they read. */
public class UnstartedLearningTest extends AppTest {

    @Test
    public void theSecondPublicPlayerPlaysAPublicVideosFile() {
        Map<String, String> video = server.rows("video", "type", "0").get(1);
        PublicIjkPlayerTwoActivity player = launch(PublicIjkPlayerTwoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublicIjkPlayerTwoActivity.class)
                        .putExtra("VideoUrl", video.get("filePath")).putExtra("Title", video.get("title")));
        assertEquals(video.get("title"), ((TextView) player.findViewById(R.id.titile_tv)).getText().toString());
        VideoView view = player.findViewById(R.id.video_view);
        waitFor(view::isPlaying);
        assertEquals(video.get("filePath"), shadowOf(view).getVideoPath());
    }
}
