package com.ss.android.ugc.aweme.teen.profile.edit.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import widget.numberpicker.NumberPicker;

public class NonRecurrNumberPicker extends NumberPicker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int currentIndex;

    public NonRecurrNumberPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void moveCells(int delta) {
        if (PatchProxy.proxy(new Object[]{new Integer(delta)}, this, changeQuickRedirect, false, 21669).isSupported) {
            return;
        }
        // Do not scroll past the first or the last value
        if (this.cells[this.currentIndex].offset + delta > (this.height / 2) + (cellIndex * itemHeight) || this.cells[this.currentIndex].offset + delta < (this.height / 2) - (itemHeight * ((values.length - 1) - cellIndex))) {
            delta = (this.height / 2) - this.cells[this.currentIndex].offset;
        }
        for (int i = 0; i < this.cells.length; i++) {
            this.cells[i].offset += delta;
            // Cells that leave the visible range are moved to the other end
            if (this.cells[i].offset >= this.maxOffset + itemHeight) {
                // The ring holds rowNumber + 2 cells; one that scrolls off the bottom jumps a
                // full ring height to the top and its value index drops by the same count, keeping
                // values contiguous.
                this.cells[i].offset -= (this.rowNumber + 2) * itemHeight;
                this.cells[i].value -= this.rowNumber + 2;
            }
            if (this.cells[i].offset <= this.minOffset - itemHeight) {
                this.cells[i].offset += (this.rowNumber + 2) * itemHeight;
                this.cells[i].value += this.rowNumber + 2;
            }
            // A cell within a quarter item height of the centre counts as selected. Values outside
            // 0..values.length-1 belong to blank cells past either end and never change the
            // selection.
            if (Math.abs(this.cells[i].offset - (this.height / 2)) < itemHeight / 4) {
                int prevNumber = this.currentNumber;
                int cellValue = this.cells[i].value;
                if (cellValue >= 0 && cellValue < values.length) {
                    this.currentIndex = i;
                    this.currentNumber = values[cellIndex = this.cells[i].value];
                }
                int curNumber = this.currentNumber;
                // The listener is told only when the number actually changes, so repeated small
                // moves over the same cell stay silent.
                if (!(prevNumber == curNumber || listener == null)) {
                    this.listener.onValueChanged(this, prevNumber, curNumber);
                }
            }
        }
    }

    @Override // widget.numberpicker.NumberPicker
    public void resetCells() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21670).isSupported) {
            // Rebuilds the ring around cellIndex: the middle cell gets cellIndex, and
            // cells above and below it count down and up one per item height from minOffset.
            this.currentIndex = this.cells.length / 2;
            for (int i = 0; i < this.cells.length; i++) {
                this.cells[i] = new NumberPicker.Cell(cellIndex + (-3) + i, this.minOffset + (itemHeight * i));
            }
        }
    }
}
