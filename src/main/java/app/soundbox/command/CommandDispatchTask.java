package app.soundbox.command;

import com.google.gson.Gson;

/**
 * Reads a received command's extras JSON on the service's worker thread and hands the command to
 * the main thread, where the player is driven.
 */
public class CommandDispatchTask implements Runnable {
    public final CommandService service;
    public final String extrasJson;
    public final String command;

    public CommandDispatchTask(CommandService service, String extrasJson, String command) {
        this.service = service;
        this.extrasJson = extrasJson;
        this.command = command;
    }

    @Override
    public void run() {
        // A null or empty JSON gives null extras.
        CommandExtras extras = new Gson().fromJson(extrasJson, CommandExtras.class);
        service.mainHandler.post(new CommandRunnable(service, command, extras));
    }
}
