/*
 * Carries out one named command with its extras on behalf of a CommandService. run reads the
 * service's current target and logs the command. It then maps the name to a small code in a first
 * switch and acts on that code in a second. Playback commands either pause the shared
 * PlayerController or post a resume, next, previous or like task to MainExecutor, while the
 * remaining commands parse their extras. Before the local body runs, PatchProxy is asked whether
 * the call is redirected, and if it is, the body is skipped. Nothing happens when the service has
 * no target.
 */
package app.soundbox.command;

import com.meituan.robust.PatchProxy;

import d.s.a.executor.MainExecutor;
import app.video.control.LikeTask;
import app.video.control.NextTask;
import app.flow.reducer.PlayerController;
import app.video.control.PreviousTask;
import app.video.control.ResumeTask;
import app.feed.source.FeedSourceHolder;
import app.core.base.util.common.CoroutineUtils;

/**
 * Its inputs sit in final fields, so run sees exactly the values given at construction.
 */
public class CommandRunnable implements Runnable {
    public final CommandService receiver;
    public final String command;
    public final CommandExtras extras;

    public CommandRunnable(CommandService receiver, String command, CommandExtras extras) {
        this.receiver = receiver;
        this.command = command;
        this.extras = extras;
    }

    @Override
    public void run() {
        CommandService service = this.receiver;
        // The target is read from the service when run executes, not when this runnable was built.
        // A target cleared in between makes run a no-op.
        CommandTarget receiver2 = service.receiver;
        if (receiver2 != null) {
            String str = this.command;
            CommandExtras extras2 = this.extras;
            // The cast requires the target to be a FeedSourceHolder.FeedHandler; any other
            // CommandTarget throws ClassCastException.
            FeedSourceHolder.FeedHandler feedHandler = (FeedSourceHolder.FeedHandler) receiver2;
            // 2 stands for "resume"
            int c = 2;
            // When PatchProxy reports the call as supported, the whole command, logging included,
            // is skipped here.
            if (!PatchProxy.proxy(new Object[]{str, extras2}, feedHandler, FeedSourceHolder.FeedHandler.changeQuickRedirect, false, 12753).isSupported) {
                StringBuilder sb = new StringBuilder();
                sb.append("received command ");
                sb.append(str);
                sb.append(", extras ");
                // Null extras are logged as null rather than failing.
                sb.append(extras2 == null ? null : extras2.extras);
                CoroutineUtils.log(sb.toString());
                // Switching on a String throws NullPointerException when the command is null.
                // Matching is exact and case-sensitive, so "Pause" maps to -1 and does nothing.
                switch (str) {
                    case "previous":
                        c = 7;
                        break;
                    case "setResolution":
                        c = 5;
                        break;
                    case "resume":
                        break;
                    case "forward":
                        c = 3;
                        break;
                    case "like":
                        c = 8;
                        break;
                    case "next":
                        c = 6;
                        break;
                    case "pause":
                        c = 1;
                        break;
                    case "stopPlay":
                        c = 0;
                        break;
                    case "backward":
                        c = 4;
                        break;
                    default:
                        // Unknown names fall to -1, which the second switch ignores.
                        c = -1;
                        break;
                }
                commands:
                switch (c) {
                    // stopPlay and pause take the same path, a direct pause on the controller.
                    case 0:
                        PlayerController.getInstance().pause();
                        break;
                    case 1:
                        PlayerController.getInstance().pause();
                        break;
                    // Resume, like next, previous and like below, posts a task to MainExecutor
                    // instead of calling the controller directly. The player work therefore runs
                    // on that executor, not on the thread running this.
                    case 2: {
                        PlayerController controller = PlayerController.getInstance();
                        if (controller == null) {
                            throw null;
                        }
                        // Each controller action has its own PatchProxy check, and a supported
                        // redirect means no task is posted.
                        if (PatchProxy.proxy(new Object[0], controller, PlayerController.changeQuickRedirect, false, 13766).isSupported) {
                            break;
                        }
                        MainExecutor.post(new ResumeTask(controller));
                        break;
                    }
                    case 3:
                        // durationMillis must be a decimal int string. A missing key gives null,
                        // and Integer.parseInt then throws NumberFormatException; null extras
                        // throw NullPointerException.
                        Integer.parseInt(extras2.getExtra("durationMillis"));
                        break;
                    case 4:
                        // Backward has the same precondition as forward.
                        Integer.parseInt(extras2.getExtra("durationMillis"));
                        break;
                    case 5: {
                        // setResolution checks its own redirect against the feed handler,
                        // separately from the check made at the top of run.
                        if (PatchProxy.proxy(new Object[]{extras2}, feedHandler, FeedSourceHolder.FeedHandler.changeQuickRedirect, false, 12752).isSupported) {
                            break;
                        }
                        // A missing "resolution" key leaves the outer switch with no action.
                        String resolution = extras2.getExtra("resolution");
                        if (resolution == null) {
                            break;
                        }
                        // For a one-character string the hash is its char code, so "3" hashes to
                        // 51 and picks expected "3", and "9" hashes to 57. Any other hash, such as
                        // "6" (54) or "10" (1567), breaks out of the outer switch.
                        int hashCode = resolution.hashCode();
                        String expected;
                        if (hashCode != 57) {
                            switch (hashCode) {
                                case 48:
                                    expected = "0";
                                    break;
                                case 49:
                                    expected = "1";
                                    break;
                                case 50:
                                    expected = "2";
                                    break;
                                case 51:
                                    expected = "3";
                                    break;
                                case 52:
                                    expected = "4";
                                    break;
                                case 53:
                                    expected = "5";
                                    break;
                                default:
                                    break commands;
                            }
                        } else {
                            expected = "9";
                        }
                        // Different strings can share a hash, so the candidate is compared with
                        // equals.
                        resolution.equals(expected);
                        break;
                    }
                    case 6: {
                        PlayerController controller = PlayerController.getInstance();
                        if (controller == null) {
                            throw null;
                        }
                        if (PatchProxy.proxy(new Object[0], controller, PlayerController.changeQuickRedirect, false, 13765).isSupported) {
                            break;
                        }
                        MainExecutor.post(new NextTask(controller));
                        break;
                    }
                    case 7: {
                        PlayerController controller = PlayerController.getInstance();
                        if (controller == null) {
                            throw null;
                        }
                        if (PatchProxy.proxy(new Object[0], controller, PlayerController.changeQuickRedirect, false, 13760).isSupported) {
                            break;
                        }
                        MainExecutor.post(new PreviousTask(controller));
                        break;
                    }
                    case 8: {
                        PlayerController controller = PlayerController.getInstance();
                        if (controller == null) {
                            throw null;
                        }
                        if (PatchProxy.proxy(new Object[0], controller, PlayerController.changeQuickRedirect, false, 13767).isSupported) {
                            break;
                        }
                        MainExecutor.post(new LikeTask(controller));
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
