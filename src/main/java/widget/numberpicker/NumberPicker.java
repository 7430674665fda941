/*
 * Draws a vertical, wrapping wheel for picking an integer from startNumber to endNumber, with
 * optional text labels and a flag caption beside the centre row. A fixed pool of Cell objects,
 * each holding an index into values and a y offset, is laid out after the first measure. moveCells
 * shifts the cells during drags, flings and snaps, moving any cell that leaves the band to the
 * other end. Touch moves call moveCells directly. On release either flingScroller or
 * smoothScroller starts, computeScroll feeds each frame's step back into moveCells, and onDraw
 * starts the final snap once a fling ends. The row passing near the vertical centre becomes the
 * selection, and changes go to OnValueChangeListener. Most methods first call PatchProxy.proxy and
 * skip their own body when it reports isSupported.
 */
package widget.numberpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import androidx.core.view.ViewConfigurationCompat;

import java.util.HashSet;
import java.util.Set;

/**
 * 数字选择器，可以带个小旗子表示描述
 */
public class NumberPicker extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int DEFAULT_TEXT_COLOR = Color.rgb(0, 150, 136);
    public static final int DEFAULT_FLAG_TEXT_COLOR = Color.rgb(0, 150, 136);
    public static final int DEFAULT_BACKGROUND_COLOR = Color.rgb(255, 255, 255);

    /**
     * Holds one of the three SCROLL_STATE constants: DRAGGING on finger moves, SETTLING when a
     * fling starts, and IDLE when the fling scroller is found finished or a touch-down stops the
     * animations.
     */
    public int scrollState = SCROLL_STATE_IDLE;
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;

    /**
     * Masked action of the latest touch event. It starts as ACTION_CANCEL so onDraw cannot begin a
     * snap before any touch, and it stays ACTION_UP after release so onDraw can snap once a fling
     * stops.
     */
    public int touchAction = MotionEvent.ACTION_CANCEL;
    public VelocityTracker velocityTracker;
    public boolean dragging;
    public boolean soundEffectsEnabled = true;
    public Scroller flingScroller;

    /**
     * Filled and emptied within each onDraw pass.
     */
    public Set<String> drawnValues = new HashSet<>();

    public String[] displayedValues;
    /**
     * Numbers behind each wheel position, built by validateRange as startNumber, startNumber+1 and
     * so on. Cell.value and cellIndex are indexes into this array, not numbers.
     */
    public int[] values;
    /**
     * Index into values of the selected row, which onDraw paints with selectedPaint.
     */
    public int cellIndex;
    public String numberFormat;
    public float density = getResources().getDisplayMetrics().density;
    public int height;
    /**
     * minOffset and maxOffset are the y positions three rows above and three rows below the
     * centre, and itemHeight is one row's text height plus verticalSpacing. All three are fixed by
     * the first onMeasure.
     */
    public int minOffset, maxOffset, itemHeight;
    public RectF dividerBounds;
    /**
     * Pool of rowNumber + 4 recycled rows. Entries stay null until resetCells fills them.
     */
    public Cell[] cells;
    /**
     * lastY is the reference point that each new touch y or scroller position is subtracted from
     * to get scrollDelta, so it must be reset whenever a scroller run starts.
     */
    public int scrollY, scrollDelta, lastY;

    public int textColor, dividerColor, startNumber, endNumber, currentNumber;
    public int verticalSpacing;
    public float textSize, flagTextSize;
    public String flagText;
    public int flagTextColor;
    public int backgroundColor;
    public int rowNumber;
    public int itemWidth;
    public float dividerStroke, dividerLength;
    public boolean selectedBold;
    public int minFlingVelocity;
    public int maxFlingVelocity;

    public TextPaint selectedPaint, normalPaint, flagPaint;
    public Paint dividerPaint;
    public Rect textBounds, flagBounds;
    public int touchSlop;
    public Scroller smoothScroller;
    public OnValueChangeListener listener;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Reads styled attributes with fallbacks of 32dp text, 0 to 0 range, 16dp spacing, 12dp
        // flag text, 2dp divider and five rows, then recycles the TypedArray.
        if (!PatchProxy.proxy(new Object[]{context, attrs, new Integer(0)}, this, changeQuickRedirect, false, 21680).isSupported) {
            TypedArray style = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker, 0, 0);
            textColor = style.getColor(R.styleable.NumberPicker_dateTextColor, DEFAULT_TEXT_COLOR);
            textSize = style.getDimension(R.styleable.NumberPicker_dateTextSize, density * 32);
            dividerColor = style.getColor(R.styleable.NumberPicker_dividerColor, DEFAULT_TEXT_COLOR);
            startNumber = style.getInteger(R.styleable.NumberPicker_startNumber, 0);
            endNumber = style.getInteger(R.styleable.NumberPicker_endNumber, 0);
            currentNumber = style.getInteger(R.styleable.NumberPicker_currentNumber, 0);
            verticalSpacing = (int) style.getDimension(R.styleable.NumberPicker_verticalSpacing, density * 16);
            flagText = style.getString(R.styleable.NumberPicker_flagText);
            flagTextColor = style.getColor(R.styleable.NumberPicker_flagTextColor, DEFAULT_FLAG_TEXT_COLOR);
            flagTextSize = style.getDimension(R.styleable.NumberPicker_flagTextSize, density * 12);
            backgroundColor = style.getColor(R.styleable.NumberPicker_backgroundColor, DEFAULT_BACKGROUND_COLOR);
            rowNumber = style.getInteger(R.styleable.NumberPicker_rowNumber, 5);
            dividerStroke = style.getDimension(R.styleable.NumberPicker_dividerStroke, density * 2);
            // A length of 0 means the dividers span the full width; onDraw swaps in itemWidth.
            dividerLength = style.getDimension(R.styleable.NumberPicker_dividerLength, 0);
            selectedBold = style.getBoolean(R.styleable.NumberPicker_selectedBold, false);
            style.recycle();
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21672).isSupported) {
            // Clamps the range before the paints and reference bounds are built from it.
            validateRange();
            initPaint();

            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21696).isSupported) {
                textBounds = new Rect();
                flagBounds = new Rect();
            }

            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21689).isSupported) {
                // Measures a string of zeros with as many digits as endNumber (endNumber 59 gives
                // "00"), so textBounds holds the size of one number row for the range known at
                // construction.
                int maxLengthValue = String.valueOf(endNumber).length();
                StringBuilder defaultBuffer = new StringBuilder();
                for (int i = 0; i < maxLengthValue; i++) {
                    defaultBuffer.append(0);
                }
                selectedPaint.getTextBounds(defaultBuffer.toString(), 0, defaultBuffer.toString().length(), textBounds);
                // Without flag text, flagBounds stays empty and adds no width when wrapping
                // content.
                if (flagText != null) {
                    flagPaint.getTextBounds(flagText, 0, flagText.length(), flagBounds);
                }
            }

            ViewConfiguration configuration = ViewConfiguration.get(getContext());
            touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            // onTouchEvent caps measured velocity at one eighth of the system maximum.
            maxFlingVelocity = configuration.getScaledMaximumFlingVelocity() / 8;
            flingScroller = new Scroller(getContext(), null);
            // Flings use the default interpolator, while snaps decelerate with factor 2.5.
            smoothScroller = new Scroller(getContext(), new DecelerateInterpolator(2.5f));
        }
        // Two rows beyond rowNumber on each side of the visible band; resetCells fills them once
        // itemHeight is known.
        cells = new Cell[rowNumber + 4];
    }

    /**
     * moving nearest cell to middle position and select current value
     */
    public void snapToNearest() {
        // Runs only when no snap is in progress, so repeated onDraw calls after release do not
        // restart it. The first cell's distance from minOffset is rounded to whole rows, and the
        // wheel scrolls by the leftover. Example: itemHeight 60, minOffset -80, cells[0].offset
        // -60 gives remainder 20, round(0.33) = 0, target -80 and delta -20, animated over 300 ms.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21692).isSupported && smoothScroller.isFinished()) {
            // Matches the scroller's start y of 0, so computeScroll measures its first step from
            // the start.
            lastY = 0;
            int remainder = cells[0].offset - minOffset;
            int nearestCellNumber = Math.round((float) remainder / itemHeight);
            int actualOffset = nearestCellNumber * itemHeight + minOffset;
            int delta = actualOffset - cells[0].offset;
            if (delta != 0) {
                smoothScroller.startScroll(0, 0, 0, delta, 300);
            }
        }
    }

    /**
     * moving cells(user and fling)
     */
    public void moveCells(int delta) {
        // Shifts every cell by delta pixels, moves cells that leave the band to the other end, and
        // updates the selection from whichever cell is near the centre.
        if (!PatchProxy.proxy(new Object[]{delta}, this, changeQuickRedirect, false, 21671).isSupported) {
            for (int i = 0; i < cells.length; i++) {
                // 滑动时，所有单元格跟着滑动状态，并且记录新的Y坐标
                cells[i].offset += delta;

                // 循环滑动，处理上下边界的越界赋值，这里关键点是rowNumber，这个决定着刚刚所有单元格是否充满NumberPicker
                if (cells[i].offset >= maxOffset + itemHeight) {
                    // Example with rowNumber 5 and 10 values: the cell jumps up 7 rows and its
                    // index 2 becomes -5, which the loop below turns into 5.
                    cells[i].offset -= itemHeight * (rowNumber + 2);
                    cells[i].value -= (rowNumber + 2);
                    // 循环赋值，比如重最小值滑到最大值，数值会是负数，要矫正过来
                    while (cells[i].value < 0) {
                        cells[i].value += values.length;
                    }
                }
                if (cells[i].offset <= minOffset - itemHeight) {
                    // Mirror case: a cell passing above minOffset - itemHeight jumps down
                    // rowNumber + 2 rows, and its index grows, wrapping past the last value.
                    cells[i].offset += itemHeight * (rowNumber + 2);
                    cells[i].value += (rowNumber + 2);
                    // 循环赋值，比如重最大值滑到最小值，数值会是极大的，要矫正过来
                    while (cells[i].value > values.length - 1) {
                        cells[i].value -= values.length;
                    }
                }
                // 每一个单元格移动时要检查，如果当前单元格和NumberPicker的中心点误差小于一个单元格高度的1/4
                // 那么这个单元格就视为选择项
                if (Math.abs(cells[i].offset - height / 2) < itemHeight / 4) {
                    // itemHeight / 4 is integer division, so an itemHeight of 60 gives a 15 px
                    // window on each side. The index is clamped to the last entry, and the
                    // listener receives numbers, not indexes.
                    cellIndex = Math.min(cells[i].value, values.length - 1);
                    int lastCurrentNumber = currentNumber;
                    if (cellIndex >= 0) {
                        currentNumber = values[cellIndex];
                    }
                    // 发现滚动后的值和当前数值不同的时候，要通知外层，数值发生了改变
                    if (lastCurrentNumber != currentNumber && listener != null) {
                        listener.onValueChanged(this, lastCurrentNumber, currentNumber);
                    }
                }
            }
        }
    }

    /**
     * reset cells offset and value
     */
    public void resetCells() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21677).isSupported) {
            for (int i = 0; i < cells.length; i++) {
                // Cell i gets index cellIndex - 3 + i and sits i rows below minOffset, so cell 3
                // lands at height / 2 holding the selection. Indexes out of range wrap once by
                // values.length; for example, cellIndex 0 with 12 values gives indexes 9, 10, 11,
                // 0, 1 and so on.
                Cell cell = new Cell(cellIndex - 3 + i, minOffset + i * itemHeight);
                if (cell.value > values.length - 1) {
                    cell.value -= values.length;
                } else if (cell.value < 0) {
                    cell.value += values.length;
                }
                cells[i] = cell;
            }
        }
    }

    private void initPaint() {
        // normalPaint copies selectedPaint but keeps 30% of its alpha, so alpha 255 becomes 76.
        // Flag text is left-aligned because onDraw supplies its start x, and only selected text is
        // made bold.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21675).isSupported) {
            selectedPaint = new TextPaint();
            selectedPaint.setTextSize(textSize);
            selectedPaint.setColor(textColor);
            selectedPaint.setFlags(TextPaint.ANTI_ALIAS_FLAG);
            selectedPaint.setTextAlign(Paint.Align.CENTER);
            normalPaint = new TextPaint(selectedPaint);
            normalPaint.setColor(Color.argb((int) (Color.alpha(textColor) * 0.3f), Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
            flagPaint = new TextPaint();
            flagPaint.setTextSize(flagTextSize);
            flagPaint.setColor(flagTextColor);
            flagPaint.setFlags(TextPaint.ANTI_ALIAS_FLAG);
            flagPaint.setTextAlign(Paint.Align.LEFT);
            dividerPaint = new Paint();
            dividerPaint.setColor(dividerColor);
            dividerPaint.setStyle(Paint.Style.STROKE);
            dividerPaint.setStrokeWidth(dividerStroke);
            if (selectedBold) {
                selectedPaint.setFakeBoldText(true);
                normalPaint.setFakeBoldText(false);
            }
        }
    }


    @Override
    public void computeScroll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21686).isSupported) {
            // Prefers the fling scroller. Once that has finished, the state becomes IDLE and the
            // snap scroller is tried instead, and if both have finished nothing happens.
            Scroller scroller = flingScroller;
            if (scroller.isFinished()) {
                setScrollState(SCROLL_STATE_IDLE);
                scroller = smoothScroller;
                if (scroller.isFinished()) {
                    return;
                }
            }
            // Advances the running scroller to the current time. Its y minus lastY is the step
            // passed to moveCells, and invalidate schedules another draw, during which
            // computeScroll runs again until both scrollers finish.
            scroller.computeScrollOffset();
            scrollY = scroller.getCurrY();
            scrollDelta = scrollY - lastY;
            moveCells(scrollDelta);
            invalidate();
            lastY = scrollY;
        }
    }

    public final void setScrollState(int scrollState) {
        // Assigns only when the state actually changes.
        if (!PatchProxy.proxy(new Object[]{new Integer(scrollState)}, this, changeQuickRedirect, false, 21674).isSupported && this.scrollState != scrollState) {
            this.scrollState = scrollState;
        }
    }

    /**
     * set current value
     */
    public NumberPicker setCurrentNumber(int currentNumber) {
        // Clamps the new number into range and rebuilds the cells so it sits at the centre. The
        // listener is not called.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(currentNumber)}, this, changeQuickRedirect, false, 21682);
        if (proxy.isSupported) {
            return (NumberPicker) proxy.result;
        }
        this.currentNumber = currentNumber;
        validateRange();
        resetCells();
        invalidate();
        return this;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    /**
     * values is resized to the number of labels, with label i paired with startNumber + i. Cells
     * are not rebuilt here, and onDraw shows labels by index.
     */
    public NumberPicker setDisplayedValues(String[] displayedValues) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{displayedValues}, this, changeQuickRedirect, false, 21676);
        if (proxy.isSupported) {
            return (NumberPicker) proxy.result;
        }
        this.displayedValues = displayedValues;
        validateRange();
        invalidate();
        return this;
    }

    public NumberPicker setStartNumber(int startNumber) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(startNumber)}, this, changeQuickRedirect, false, 21684);
        if (proxy.isSupported) {
            return (NumberPicker) proxy.result;
        }
        // Re-clamps the current number against the new bound and rebuilds the cells around it.
        this.startNumber = startNumber;
        validateRange();
        resetCells();
        invalidate();
        return this;
    }

    public NumberPicker setEndNumber(int endNumber) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(endNumber)}, this, changeQuickRedirect, false, 21687);
        if (proxy.isSupported) {
            return (NumberPicker) proxy.result;
        }
        // Same sequence as setStartNumber: clamp, rebuild the cells, then redraw.
        this.endNumber = endNumber;
        validateRange();
        resetCells();
        invalidate();
        return this;
    }

    public void validateRange() {
        // Negative bounds throw, a start above the end raises the end to match, and the current
        // number is clamped into range. Example: start 1, end 12, current 0 gives current 1,
        // values 1..12 and cellIndex 0.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21691).isSupported) {
            if (startNumber < 0 || endNumber < 0) {
                throw new IllegalArgumentException("number can not be negative");
            }
            if (startNumber > endNumber) {
                endNumber = startNumber;
            }
            if (currentNumber < startNumber) {
                currentNumber = startNumber;
            }
            if (currentNumber > endNumber) {
                currentNumber = endNumber;
            }
            if (displayedValues != null) {
                values = new int[displayedValues.length];
            } else {
                values = new int[endNumber - startNumber + 1];
            }
            for (int i = 0; i < values.length; i++) {
                values[i] = startNumber + i;
            }
            // Derived from the number on the basis that values[i] equals startNumber + i.
            cellIndex = currentNumber - startNumber;
        }
    }

    public interface OnValueChangeListener {

        /**
         * oldVal and newVal are entries of values, not indexes.
         */
        void onValueChanged(NumberPicker picker, int oldVal, int newVal);

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 21697).isSupported) {
            canvas.drawColor(backgroundColor);
            // A length of 0 is replaced with itemWidth for good on the first draw. realLength then
            // keeps both lines centred and within the width.
            if (dividerLength == 0) {
                dividerLength = itemWidth;
            }
            float realLength = Math.min(dividerLength, itemWidth);

            // The two lines at dividerBounds top and bottom frame the centre row.
            canvas.drawLine((itemWidth / 2) - (realLength / 2), dividerBounds.top,
                    (itemWidth / 2) + (realLength / 2), dividerBounds.top, dividerPaint);
            canvas.drawLine((itemWidth / 2) - (realLength / 2), dividerBounds.bottom,
                    (itemWidth / 2) + (realLength / 2), dividerBounds.bottom, dividerPaint);
            if (flagText != null) {
                // The flag starts 4dp past the right edge of a centred reference number, at
                // (textWidth + itemWidth) / 2. For example, itemWidth 200 and textWidth 60 give
                // 130 plus 4dp. Its baseline sits half a text height below the centre, raised by 4
                // px.
                int startFlag = (textBounds.width() + itemWidth) / 2 + (int) (4 * density);
                canvas.drawText(flagText, startFlag, height / 2 + textBounds.height() / 2 - 4, flagPaint);
            }

            for (int i = 0; i < cells.length; i++) {
                // Skips cells whose index lies beyond endNumber - startNumber.
                if (cells[i].value < 0 || cells[i].value > (endNumber - startNumber)) {
                    continue;
                }
                String number = "";
                if (cells[i].value >= 0 && cells[i].value < values.length) {
                    if (displayedValues != null) {
                        number = displayedValues[cells[i].value];
                    } else if (numberFormat != null) {
                        number = String.format(numberFormat, values[cells[i].value]);
                    } else {
                        number = String.valueOf(values[cells[i].value]);
                    }
                }
                // A baseline half the reference height below the offset roughly centres the text
                // on it. The selected style applies when the cell's index equals cellIndex.
                canvas.drawText(number, itemWidth / 2, cells[i].offset + textBounds.height() / 2, cells[i].value == cellIndex ? selectedPaint : normalPaint);
                drawnValues.add(number);
            }
            drawnValues.clear();
            // After release, each draw asks for a snap once any fling has finished.
            if (MotionEvent.ACTION_UP == touchAction && flingScroller.isFinished()) {
                snapToNearest();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 21688).isSupported) {

            // With EXACTLY specs the given size is used. Otherwise the width is the reference
            // number plus flag plus padding plus 6 px, and the height is rowNumber text rows plus
            // rowNumber - 1 spacings plus padding.
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            if (widthMode == MeasureSpec.EXACTLY) {
                itemWidth = widthSize;
            } else {
                // adjust padding when measure mode is wrap_content
                itemWidth = textBounds.width() + getPaddingLeft() + getPaddingRight() + flagBounds.width() + 6;
            }
            if (heightMode == MeasureSpec.EXACTLY) {
                height = heightSize;
            } else {
                // adjust padding when measure mode is wrap_content
                height = textBounds.height() * rowNumber + (rowNumber - 1) * verticalSpacing + getPaddingTop() + getPaddingBottom();
            }
            setMeasuredDimension(itemWidth, height);

            // Geometry is computed only on the first measure. Example: text height 30, spacing 16,
            // five rows and no padding give height 214, itemHeight 46, dividers at 84 and 130,
            // minOffset -31 and maxOffset 245.
            if (dividerBounds == null) {
                dividerBounds = new RectF();
                dividerBounds.left = 0;
                dividerBounds.right = itemWidth;
                dividerBounds.top = (height - textBounds.height() - verticalSpacing) / 2;
                dividerBounds.bottom = (height + textBounds.height() + verticalSpacing) / 2;

                itemHeight = textBounds.height() + verticalSpacing;
                minOffset = height / 2 - itemHeight * 3;
                maxOffset = height / 2 + itemHeight * 3;

                resetCells();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21673);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Disabled pickers consume no touches.
        if (!isEnabled()) {
            return false;
        }
        // Obtained lazily for each gesture and recycled on ACTION_UP.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        touchAction = event.getActionMasked();

        switch (touchAction) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parent views from taking over the gesture, and a touch-down stops any
                // running animation so the wheel halts under the finger.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = (int) event.getY();
                if (!flingScroller.isFinished() || !smoothScroller.isFinished()) {
                    flingScroller.forceFinished(true);
                    smoothScroller.forceFinished(true);
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollY = (int) event.getY();
                scrollDelta = scrollY - lastY;
                // Until dragging starts, moves under touchSlop return false and lastY stays at the
                // down point, so the distance accumulates until it passes the slop.
                if (!dragging && Math.abs(scrollDelta) < touchSlop) {
                    return false;
                }
                dragging = true;
                // Each step larger than the slop is reduced by it; with a slop of 16, a delta of
                // 40 becomes 24.
                if (scrollDelta > touchSlop) {
                    scrollDelta -= touchSlop;
                } else if (scrollDelta < -touchSlop) {
                    scrollDelta += touchSlop;
                }
                lastY = scrollY;
                moveCells(scrollDelta);
                setScrollState(SCROLL_STATE_DRAGGING);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // Velocity is in pixels per second, capped at maxFlingVelocity. Above the minimum
                // the wheel flings; otherwise it snaps at once.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minFlingVelocity) {
                    fling(velocityY);
                    setScrollState(SCROLL_STATE_SETTLING);
                } else {
                    snapToNearest();
                    invalidate();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * fling animation after finger leave touching area
     */
    private void fling(final int velocityY) {
        if (!PatchProxy.proxy(new Object[]{new Integer(velocityY)}, this, changeQuickRedirect, false, 21694).isSupported) {
            // The scroller runs between 0 and maxY = 10 × textSize, so a textSize of 96 gives
            // 0..960 px. Downward flings start at 0 and upward ones at maxY, giving either
            // direction the full range, and lastY is set to the start point. A velocity of 0
            // starts nothing.
            if (velocityY > 0) {
                int maxY = (int) (10 * textSize);
                lastY = 0;
                flingScroller.fling(0, lastY, 0, velocityY, 0, 0, 0, maxY);
            } else if (velocityY < 0) {
                int maxY = (int) (10 * textSize);
                lastY = maxY;
                flingScroller.fling(0, lastY, 0, velocityY, 0, 0, 0, maxY);
            }
            invalidate();
        }
    }

    public void setNumberFormat(String numberFormat) {
        // Used by String.format in onDraw with the number as its only argument, when no labels are
        // set. No redraw is requested here.
        this.numberFormat = numberFormat;
    }

    @Override
    public void setSoundEffectsEnabled(boolean soundEffectsEnabled) {
        if (!PatchProxy.proxy(new Object[]{new Byte(soundEffectsEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21695).isSupported) {
            // Keeps its own copy of the flag alongside the one View stores.
            super.setSoundEffectsEnabled(soundEffectsEnabled);
            this.soundEffectsEnabled = soundEffectsEnabled;
        }
    }

    /**
     * value is an index into values that is compared with cellIndex, and offset is the y
     * coordinate the row's text is centred on.
     */
    public class Cell {
        public int value;
        public int offset;

        public Cell(int value, int offset) {
            this.value = value;
            this.offset = offset;
        }
    }

}
