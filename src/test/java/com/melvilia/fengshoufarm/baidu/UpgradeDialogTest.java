/*
 * Tests UpgradeDialog against a local HTTP server that serves APK. UnityHostExample's helpers play
 * the person at the permission dialog and wait for the upgrade to end. Before each test the server
 * starts on a free port and external storage is pointed at where PATH_APK lives. Saved apks are
 * then deleted and a bare activity is built. The cases cover a verified download installed through
 * the FileProvider, a bad digest or failed download, a denied permission, and a saved file that
 * needs no download.
 */
package com.melvilia.fengshoufarm.baidu;

import static com.melvilia.fengshoufarm.baidu.UnityHostExample.answerPermissionDialog;
import static com.melvilia.fengshoufarm.baidu.UnityHostExample.awaitUpgradeEnd;
import static com.melvilia.fengshoufarm.baidu.UnityHostExample.unityMessages;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.melvilia.fengshoufarm.baidu.update.UpgradeDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {
    /**
     * The download is this text repeated 100 times. The saved file and the provider's stream are
     * compared to it byte for byte.
     */
    static final byte[] APK = "not really an apk, but served as one: 0123456789".repeat(100).getBytes(StandardCharsets.UTF_8);
    /**
     * The digest the tests treat as APK's. A verified file is saved as PATH_APK + APK_MD5 +
     * ".apk".
     */
    static final String APK_MD5 = "153cecebae583180bf62f001bda8b8a5";
    static final String FAILURE_TIP = "ConnectionManager.DownTip(下载中安装失败)";

    HttpServer server;
    /**
     * Counts hits on /game.apk, so a test can prove a download did or did not happen.
     */
    AtomicInteger requests = new AtomicInteger();
    String url;
    Activity game;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            requests.incrementAndGet();
            // Declares the exact length, then writes the whole body and closes the exchange.
            exchange.sendResponseHeaders(200, APK.length);
            exchange.getResponseBody().write(APK);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
        // PATH_APK is computed once per sandbox, Robolectric's external storage once per test: keep them one
        ShadowEnvironment.setExternalStorageDirectory(new File(UpgradeDialog.PATH_APK).getParentFile().getParentFile().toPath());
        // Clearing saved apks stops one test's download counting as a cached file in another.
        // listFiles gives null when the folder does not exist yet.
        File[] saved = new File(UpgradeDialog.PATH_APK).listFiles();
        for (File file : saved == null ? new File[0] : saved) {
            file.delete();
        }
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // stop(0) closes at once without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void allowDownloadsChecksAndInstallsThroughTheFileProvider() throws Exception {
        new UpgradeDialog(game, url, APK_MD5).request_permissions();
        answerPermissionDialog(true);
        Intent install = awaitUpgradeEnd();

        File saved = new File(UpgradeDialog.PATH_APK + APK_MD5 + ".apk");
        assertArrayEquals(APK, Files.readAllBytes(saved.toPath()));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content URI under the app's ".fileprovider" authority, with a read grant, lets the
        // installer open the file. Reading it back through the resolver shows the URI maps to the
        // saved bytes.
        assertEquals("content", install.getData().getScheme());
        assertEquals(game.getPackageName() + ".fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = game.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(APK, in.readAllBytes());
        }
        List<String> messages = unityMessages();
        // Progress ending at 100 with no failure tip marks a clean download.
        assertEquals("ConnectionManager.DownProgress(100)", messages.get(messages.size() - 1));
        assertFalse(messages.contains(FAILURE_TIP));
    }

    @Test
    public void aWrongMd5OrAFailedDownloadSendsTheFailureTipAndInstallsNothing() {
        // No served file has this digest. The download happens once, fails the check, and nothing
        // is kept under that name.
        new UpgradeDialog(game, url, "0123456789abcdef0123456789abcdef").request_permissions();
        answerPermissionDialog(true);
        assertNull(awaitUpgradeEnd());
        assertEquals(1, requests.get());
        assertFalse(new File(UpgradeDialog.PATH_APK + "0123456789abcdef0123456789abcdef.apk").exists());
        assertTrue(unityMessages().contains(FAILURE_TIP));

        // With the server stopped the next download fails. The log is cleared so awaitUpgradeEnd
        // does not stop at the earlier failure tip.
        server.stop(0);
        ShadowLog.clear();
        new UpgradeDialog(game, url, APK_MD5).request_permissions(); // granted already: no dialog
        assertNull(awaitUpgradeEnd());
        assertEquals(FAILURE_TIP, unityMessages().get(unityMessages().size() - 1));
    }

    @Test
    public void denySendsTheTipAndDownloadsNothing() {
        new UpgradeDialog(game, url, APK_MD5).request_permissions();
        answerPermissionDialog(false);

        // A denied request ends with only the permission tip, and the server is never asked.
        assertNull(awaitUpgradeEnd());
        assertEquals(List.of("ConnectionManager.DownTip(请开启权限)"), unityMessages());
        assertEquals(0, requests.get());
    }

    @Test
    public void aSavedFileWithTheRightMd5IsInstalledWithoutDownloading() throws Exception {
        // mkDir creates the folder first. Writing APK under its digest's name makes the upgrade
        // install it straight away with no request and no Unity message.
        UpgradeDialog.mkDir(UpgradeDialog.PATH_APK);
        Files.write(new File(UpgradeDialog.PATH_APK + APK_MD5 + ".apk").toPath(), APK);

        new UpgradeDialog(game, url, APK_MD5).request_permissions();
        answerPermissionDialog(true);

        assertEquals(Intent.ACTION_VIEW, awaitUpgradeEnd().getAction());
        assertEquals(0, requests.get());
        assertTrue(unityMessages().isEmpty());
    }
}
