/*
 * Runs the file search against a temporary folder under Robolectric and checks which files the
 * picture filter accepts. It checks the synchronous search and the two-worker threaded search.
 * setUp builds three pictures and three other files, one picture and one text file in a subfolder.
 * Each test passes a listener that records every state the task reports, then runs the main looper
 * so that posted reports arrive. Finally it compares the task's file names as a sorted set, so the
 * order in which files were found does not matter.
 */
package com.common.filesearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.common.filesearch.entity.SearchOption;
import com.common.filesearch.entity.SearchTask;
import com.common.filesearch.factory.FileSearchFactory;
import com.common.filesearch.filter.PictureFilter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The plain Application is enough here: the search needs only a Context.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileSearchTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;
    private String rootPath;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // pictures and other files in the folder and in a subfolder
        folder.newFile("a.jpg");
        // An upper-case extension that the tests expect the filter to accept.
        folder.newFile("B.PNG");
        folder.newFile("notes.txt");
        folder.newFolder("sub");
        // Expected in the results, so with these options the search also goes into subfolders.
        folder.newFile("sub/c.gif");
        folder.newFile("sub/readme.md");
        rootPath = folder.getRoot().getAbsolutePath();
    }

    @Test
    public void syncSearchReportsOnlyThePictures() {
        FileSearch search = FileSearchFactory.getInstance().newSyncSearch(context);
        SearchTask task = new SearchTask(rootPath, new PictureFilter(), new SearchOption(true, false, false));
        List<Integer> states = new ArrayList<>();

        // The search is passed to itself as well as called on; the listener keeps each state in
        // the order it is reported.
        search.search(search, task, t -> states.add(t.getState()));
        // Delivers whatever the search posted to the main looper before the states are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The first report must be PREPARE and the last FINISH; the states in between are not
        // checked.
        assertEquals(SearchState.PREPARE, (int) states.get(0));
        assertEquals(SearchState.FINISH, (int) states.get(states.size() - 1));
        assertEquals(SearchResult.SUCCESS, task.getResultCode());
        assertEquals(new TreeSet<>(Arrays.asList("B.PNG", "a.jpg", "c.gif")), names(task.getFileList()));
    }

    @Test
    public void threadMulSearchFindsThePicturesOnItsWorkers() throws InterruptedException {
        FileSearch search = FileSearchFactory.getInstance().newThreadMulSearch(context, 2);
        SearchTask task = new SearchTask(rootPath, new PictureFilter(), new SearchOption(true, false, false));
        List<Integer> states = new ArrayList<>();

        search.search(search, task, t -> states.add(t.getState()));
        // Polls at most 100 times, sleeping 20 ms and then running the main looper, so the workers
        // have about 2 s to post FINISH.
        for (int i = 0; i < 100 && !states.contains(SearchState.FINISH); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(SearchState.FINISH, (int) states.get(states.size() - 1));
        assertEquals(new TreeSet<>(Arrays.asList("B.PNG", "a.jpg", "c.gif")), names(task.getFileList()));
    }

    private static Set<String> names(List<File> files) {
        Set<String> names = new TreeSet<>();
        // The list may be filled from worker threads, so it is copied under its own lock.
        synchronized (files) {
            for (File file : files) {
                names.add(file.getName());
            }
        }
        return names;
    }
}
