package app.flow.reducer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.video.error.NetworkErrorException;
import app.video.model.PlayAddr;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import statemachine.Matcher;
import statemachine.StateMachine;
import statemachine.Step;

/**
 * The play flow's reducers for the Init, Paused, Stopped and Released states, run by the state
 * machine as PlayFlowBuilder wires them.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerStateHandlersTest {
    private final List<Step<?, ?, ?>> steps = new ArrayList<>();

    private StateMachine<PlayerState, PlayerAction, PlayerEvent> machine(PlayerState initial) {
        return StateMachine.create(builder -> {
            builder.initialState(initial);
            builder.state(Matcher.any(PlayerState.Init.class), scope -> {
                InitStateHandlers.INSTANCE.invoke(scope);
                return Unit.INSTANCE;
            });
            builder.state(Matcher.any(PlayerState.Preparing.class), scope -> {
                // The handlers that ActionHandlerRegistry maps (the registry itself needs the controller).
                scope.on(Matcher.any(PlayerAction.PlayAction.class), new StartHandler(scope));
                scope.on(Matcher.any(PlayerAction.PauseAction.class), new StopHandler(scope));
                scope.on(Matcher.any(PlayerAction.ResumeAction.class), new CompleteHandler(scope));
                scope.on(Matcher.any(PlayerAction.StopAction.class), new ErrorHandler(scope));
                scope.on(Matcher.any(PlayerAction.ErrorAction.class), new SeekHandler(scope));
                scope.on(Matcher.any(PlayerAction.FirstFrameAction.class), new ProgressHandler(scope));
                return Unit.INSTANCE;
            });
            builder.state(Matcher.any(PlayerState.Paused.class), scope -> {
                PlaybackActionRegistry.INSTANCE.invoke(scope);
                return Unit.INSTANCE;
            });
            builder.state(Matcher.any(PlayerState.Stopped.class), scope -> {
                ReadyStateHandlers.INSTANCE.invoke(scope);
                return Unit.INSTANCE;
            });
            builder.state(Matcher.any(PlayerState.Released.class), scope -> {
                PlayingStateHandlers.INSTANCE.invoke(scope);
                return Unit.INSTANCE;
            });
            builder.addListener(step -> {
                steps.add(step);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    private Object lastEvent() {
        return ((Step.Transition<?, ?, ?>) steps.get(steps.size() - 1)).getEffect();
    }

    @Test
    public void playStartsPreparingAndAReplayFromStopRestarts() {
        StateMachine<PlayerState, PlayerAction, PlayerEvent> flow = machine(PlayerState.Init.INSTANCE);
        flow.dispatch(new PlayerAction.PlayAction(new PlayAddr(), 0));
        assertSame(PlayerState.Preparing.INSTANCE, flow.currentState());
        assertSame(PlayerEvent.StartPreparing.INSTANCE, lastEvent());

        StateMachine<PlayerState, PlayerAction, PlayerEvent> stopped = machine(PlayerState.Stopped.INSTANCE);
        stopped.dispatch(new PlayerAction.PlayAction(new PlayAddr(), 1500));
        assertSame(PlayerState.Preparing.INSTANCE, stopped.currentState());
        assertSame(PlayerEvent.Restart.INSTANCE, lastEvent());
    }

    @Test
    public void resumeFromPauseCarriesDurationAndProgress() {
        StateMachine<PlayerState, PlayerAction, PlayerEvent> flow = machine(PlayerState.Paused.INSTANCE);
        flow.dispatch(new PlayerAction.ResumeAction(true, 15000, 4200));
        assertSame(PlayerState.Playing.INSTANCE, flow.currentState());
        PlayerEvent.ResumePlaying event = (PlayerEvent.ResumePlaying) lastEvent();
        assertEquals(15000, event.getFirstValue());
        assertEquals(4200, event.getSecondValue());
    }

    @Test
    public void errorsReleaseThePlayerAndKeepTheReason() {
        NetworkErrorException reason = new NetworkErrorException("offline");
        StateMachine<PlayerState, PlayerAction, PlayerEvent> flow = machine(PlayerState.Paused.INSTANCE);
        flow.dispatch(new PlayerAction.ErrorAction(reason));
        assertSame(PlayerState.Released.INSTANCE, flow.currentState());
        assertSame(reason, ((PlayerEvent.ErrorHappen) lastEvent()).getReason());

        // Released stays released and reports the error again.
        flow.dispatch(new PlayerAction.ErrorAction(reason));
        assertSame(PlayerState.Released.INSTANCE, flow.currentState());
        assertTrue(lastEvent() instanceof PlayerEvent.ErrorHappen);
    }

    @Test
    public void preparingTakesANewPlayAbsorbsPauseAndEndsOnStopOrError() {
        StateMachine<PlayerState, PlayerAction, PlayerEvent> flow = machine(PlayerState.Init.INSTANCE);
        flow.dispatch(new PlayerAction.PlayAction(new PlayAddr(), 0));
        // A second play while preparing stays and asks for the next model to be played.
        flow.dispatch(new PlayerAction.PlayAction(new PlayAddr(), 300));
        assertSame(PlayerState.Preparing.INSTANCE, flow.currentState());
        assertSame(PlayerEvent.NextPreparing.INSTANCE, lastEvent());
        flow.dispatch(new PlayerAction.PauseAction(true));
        assertSame(PlayerState.Preparing.INSTANCE, flow.currentState());
        assertNull(lastEvent());
        flow.dispatch(new PlayerAction.FirstFrameAction(true));
        assertEquals(new PlayerEvent.FirstFrameRendered(true), lastEvent());

        flow.dispatch(new PlayerAction.StopAction(false));
        assertSame(PlayerState.Stopped.INSTANCE, flow.currentState());
        assertSame(PlayerEvent.EnterStop.INSTANCE, lastEvent());

        StateMachine<PlayerState, PlayerAction, PlayerEvent> failing = machine(PlayerState.Init.INSTANCE);
        failing.dispatch(new PlayerAction.PlayAction(new PlayAddr(), 0));
        NetworkErrorException reason = new NetworkErrorException("timeout");
        failing.dispatch(new PlayerAction.ErrorAction(reason));
        assertSame(PlayerState.Released.INSTANCE, failing.currentState());
        assertSame(reason, ((PlayerEvent.ErrorHappen) lastEvent()).getReason());
    }

    @Test
    public void pauseWhileStoppedIsAbsorbedAndUnhandledActionsAreInvalid() {
        StateMachine<PlayerState, PlayerAction, PlayerEvent> flow = machine(PlayerState.Stopped.INSTANCE);
        flow.dispatch(new PlayerAction.PauseAction(true));
        assertSame(PlayerState.Stopped.INSTANCE, flow.currentState());
        assertNull(lastEvent());

        // Stopped has no handler for a resume: the step is invalid and the state stays.
        Step<PlayerState, PlayerAction, PlayerEvent> step = flow.dispatch(new PlayerAction.ResumeAction(true, 0, 0));
        assertTrue(step instanceof Step.Invalid);
        assertSame(PlayerState.Stopped.INSTANCE, flow.currentState());
    }
}
