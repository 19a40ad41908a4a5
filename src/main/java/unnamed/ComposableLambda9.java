/*
 * Captures the arguments of one PaymentErrorParser.render call and replays them each time the
 * lambda is invoked with a composer. Every invocation forwards the same captured references. The
 * flags passed on are computed by BitUtils2.adjustFlags from a fixed constant, not taken from the
 * incoming second argument.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambda9 implements Function2 {

	/**
	 * These fields are handed to render in declaration order; keep that order in step with
	 * render's parameter list.
	 */
	public final Modifier2 modifier;
	public final ContextBridge layoutState;
	public final MeasureModel measurePolicy;
	public final Function3 content;
	public final Function1 onLayout;
	public final Function1 onMeasure;
	public final Function1 onPlace;
	public final Function2 onDraw;
	public final Function1 onStateChange;
	public final Function0 onStart;
	public final Function0 onStop;
	public final Function0 onPause;
	public final Function0 onResume;
	public final Function0 onDispose;
	public final ConfigHolder compositionData;

	public ComposableLambda9(Modifier2 modifier, ContextBridge layoutState, MeasureModel measurePolicy, Function3 content, Function1 onLayout, Function1 onMeasure, Function1 onPlace, Function2 onDraw, Function1 onStateChange, Function0 onStart, Function0 onStop, Function0 onPause, Function0 onResume, Function0 onDispose, ConfigHolder compositionData, int flags) {
		this.modifier = modifier;
		this.layoutState = layoutState;
		this.measurePolicy = measurePolicy;
		this.content = content;
		this.onLayout = onLayout;
		this.onMeasure = onMeasure;
		this.onPlace = onPlace;
		this.onDraw = onDraw;
		this.onStateChange = onStateChange;
		this.onStart = onStart;
		this.onStop = onStop;
		this.onPause = onPause;
		this.onResume = onResume;
		this.onDispose = onDispose;
		this.compositionData = compositionData;
	}

	@Override
	public final Object invoke(Object o, Object o2) {
		ComposeContext composable = (ComposeContext) o;
		((Integer) o2).getClass();
		// Computed afresh on every call from the same constant, rather than from the caller's
		// argument.
		int flags = BitUtils2.adjustFlags(24577);

		// Argument order matters: five arguments are Function0 and four are Function1, so swapping
		// two of the same type would still compile but wire the wrong callback.
		PaymentErrorParser.render(this.modifier, this.layoutState, this.measurePolicy, this.content, this.onLayout, this.onMeasure, this.onPlace, this.onDraw, this.onStateChange, this.onStart, this.onStop, this.onPause, this.onResume, this.onDispose, this.compositionData, composable, flags);

		return Unit.INSTANCE;
	}
}
