/*
 * Lays out table elements on a grid with a fixed number of columns and records where each one
 * lands. The constructor sorts the elements rows first and links each concrete cell to the
 * elements directly above it. Placement runs lazily on the first size query and is then cached.
 * Elements with a start position are placed once the cursor reaches or passes that position, and
 * the others fill free gaps in row-major order, preferring blocks that do not run into a
 * positioned one. Rendering is handed to the layout creator, which receives this container.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype;

import android.util.SparseArray;
import android.widget.FrameLayout;

import co.galtefen.alsma.data.model.ad.GridAdIdea;
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement;
import co.galtefen.alsma.presentation.model.view.type.table.TableLayoutElement;
import co.galtefen.alsma.presentation.model.view.type.table.TableParam;
import co.galtefen.alsma.utils.Comparators;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class TableElementsContainer{
    /**
     * Layout results, filled by ensurePositions and marked transient so they are left out of
     * serialization.
     */
    transient private SparseArray<GridAdIdea.Dimension> mDimensionsArray;
    transient private int height;
    transient private int columnsSpan;
    private int[] mColumns;
    private TableParam mParams;
    private List<? extends ITableLayoutElement> mElements;
    private ITableContainerLayoutCreator mLayoutCreator;
    /**
     * Set once the placement pass has run. Nothing in this class resets it.
     */
    transient private boolean positionsValid = false;

    public TableElementsContainer(TableParam param, ITableContainerLayoutCreator creator){
        mColumns = param.getColumns();
        // This order fixes each element's index, which later keys the dimensions array, and it
        // fixes the scan order used when picking blocks.
        mElements = TableLayoutElementsHelper.INSTANCE.sortTableLayoutElementsByRowsFirst(param.getChildren());
        for (ITableLayoutElement element : mElements) {
            // Only TableLayoutElement instances can store links, so other implementations are
            // skipped. Each link list is computed against the whole sorted list.
            if(!(element instanceof TableLayoutElement)) continue;

            List<ITableLayoutElement> directTopElements = TableLayoutElementsHelper.INSTANCE.getDirectTopElements(element, mElements);
            ((TableLayoutElement) element).setDirectTopElements(directTopElements);
        }
        this.mParams = param;
        this.mLayoutCreator = creator;
    }

    /**
     * Runs the placement pass if it has not run yet.
     */
    public int getOccupiedRows(){
        ensurePositions();

        return height;
    }

    /**
     * This also triggers placement, but the pass only ever sets columnsSpan to Integer.MAX_VALUE,
     * so that is the value returned.
     */
    public int getOccupiedColumns(){
        ensurePositions();

        return columnsSpan;
    }

    /**
     * Null until getOccupiedRows or getOccupiedColumns has run the placement pass. After that it
     * holds only the blocks that were placed.
     */
    public SparseArray<GridAdIdea.Dimension> getDimensionsArray() {
        return mDimensionsArray;
    }

    public void create(FrameLayout frame){
        mLayoutCreator.create(this, frame);
    }

    public TableParam getParams() {
        return mParams;
    }

    public int[] getColumns() {
        return mColumns;
    }

    public List<? extends ITableLayoutElement> getElements() {
        return mElements;
    }

    /**
     * Uses a single cursor (row, column) that only moves forward in row-major order. A cell is
     * free when the first free row stored for its column is at most the current row.
     */
    private void ensurePositions(){
        if(positionsValid) return;

        columnsSpan = Integer.MAX_VALUE;
        height = -1;

        // With no column array, the grid is treated as one column wide.
        final int columns = mColumns == null ? 1 : mColumns.length;

        mDimensionsArray = new SparseArray<>();

        List<? extends ITableLayoutElement> elements = mElements;
        GridAdIdea.Dimension[] blocks = new GridAdIdea.Dimension[elements.size()];
        for (int i = 0; i < blocks.length; i++) {
            ITableLayoutElement current = elements.get(i);
            GridAdIdea.Dimension dimension = createDimension(current);

            dimension.position = i;

            // Incoming positions are 1-based and become 0-based here. A value of -1 still means
            // unpositioned, and a stored top of 0 also becomes -1, so it counts as unpositioned
            // too.
            if(dimension.top != -1){
                dimension.top--;
            }

            if(dimension.left != -1){
                dimension.left--;
                // A block that would overhang the right edge is pulled left. For example, with 4
                // columns, a 1-based left of 4 and a width of 2 gives 3; since 3 + 2 > 4, left
                // becomes 2.
                if((dimension.left + dimension.width) > columns){
                    dimension.left = columns - dimension.width;
                }
            }

            blocks[i] = dimension;
        }

        List<GridAdIdea.Dimension> fixed = new ArrayList<>();//fixed blocks.

        int fits = 0;

        int row = 0;
        int column = 0;

        int[] rowOccupations = new int[columns];//first free row for each column

        // The only exit is when no blocks remain and the whole row is free at the cursor.
        while (true) {
            GridAdIdea.Dimension fixedBlock;

            // A positioned block is taken as soon as the cursor reaches or passes its anchor. It
            // is then placed at the first cursor cell where it fits, not at its requested cell, so
            // it can end up later than asked.
            fixedBlock = findFixedBlock(blocks, row, column);

            if(fixedBlock != null) {
                // Removing the block from the array first keeps later searches from finding it
                // again.
                blocks[fixedBlock.position] = null;

                // move on until the fixed block fits at the current position
                while (true) {
                    // The block fits only if it stays inside the grid and every column it would
                    // cover is free at this row. The variable fits is ANDed over those columns.
                    if (rowOccupations[column] <= row && (column + fixedBlock.width) <= columns) {
                        fits = 1;
                        for (int i = column; i < column + fixedBlock.width; i++) {
                            fits &= rowOccupations[i] <= row ? 1 : 0;
                        }

                        if (fits == 1) {
                            fixedBlock.top = row;
                            fixedBlock.left = column;

                            fixed.add(fixedBlock);

                            //change row occupations from current to bottom if need
                            for (int i = 0; i < fixedBlock.width; i++) {
                                int changeIndex = column + i;

                                if(changeIndex >= columns) break;

                                rowOccupations[changeIndex] = row + fixedBlock.height;
                            }
                            // After placing, the cursor jumps past the block and wraps to the next
                            // row at the right edge. It then skips cells still covered by taller
                            // blocks above.
                            column += fixedBlock.width;

                            if(column >= columns){
                                column = 0;
                                row++;
                            }
                            while(rowOccupations[column] > row){
                                column++;
                                if(column >= columns) {
                                    column = 0;
                                    row++;
                                }
                            }
                            break;
                        }
                    }

                    column++;
                    if(column >= columns ){
                        column = 0;
                        row++;
                    }
                }

            } else {//поле свободно, можно обьект

                // Otherwise the gap at the cursor is filled with the first unpositioned block, in
                // list order, that is no wider than the free run.
                int scanColumn = column;
                int freeColumns = 0;//number of free columns starting at the current one, updated in the loop

                // Counts free columns from the cursor. For example, with 4 columns, cursor column
                // 1, first free rows [0,0,0,3] and row 0, freeColumns becomes 2.
                do{
                    freeColumns++;
                    scanColumn++;
                }
                while (scanColumn < columns && rowOccupations[scanColumn] <= row);

                //поиск с фрагментом из блоков
                GridAdIdea.Dimension next = findNextBlock(blocks, freeColumns, Integer.MAX_VALUE);

                if (next == null) {    //фрагмент не существует
                    // freeColumns equals columns only at column 0 with the whole row free. For
                    // example, with no elements this happens on the first pass, which ends with
                    // height -1.
                    if(freeColumns == columns){
                        if(isEmpty(blocks)){
                            break;
                        }
                    }

                    // No unpositioned block fits this gap, so the cursor steps one cell forward. A
                    // pending positioned block is picked up once the cursor reaches its anchor.
                    column++;
                    if(column >= columns){
                        column = 0;
                        row++;
                    }
                    while(rowOccupations[column] > row){
                        column++;
                        if(column >= columns) {
                            column = 0;
                            row++;
                        }
                    }
                } else {//if found new block
                    // Checks the candidate's bottom-right cell. If any remaining positioned block
                    // is anchored at or before that cell in row-major order, the two could
                    // collide, so the candidate is placed only when there is none.
                    GridAdIdea.Dimension fixedDim = findFixedBlock(blocks, row + next.height - 1, column + next.width - 1);
                    if(fixedDim == null) {
                        blocks[next.position] = null;

                        next.top = row;
                        next.left = column;

                        fixed.add(next);

                        //change row occupations from current to bottom if need
                        for (int i = 0; i < next.width; i++) {
                            rowOccupations[column + i] = row + next.height;
                        }
                        column += next.width;

                        if(column >= columns){
                            column = 0;
                            row++;
                        }
                        while(rowOccupations[column] > row){
                            column++;
                            if(column >= columns) {
                                column = 0;
                                row++;
                            }
                        }
                    }else{
                        // Falls back to a shorter block that ends before that positioned block's
                        // row. For example, with the cursor at row 0, a positioned block at top 1,
                        // and a candidate 1 wide and 3 tall, the check at row 2 finds the block.
                        // The limit is then 1 - 0 = 1, so only a one-row block may go here.
                        int maxHeightForAlternativeFragment = fixedDim.top - row;

                        GridAdIdea.Dimension found = findNextBlock(blocks, freeColumns, maxHeightForAlternativeFragment);

                        if(found != null){
                            blocks[found.position] = null;

                            found.top = row;
                            found.left = column;

                            fixed.add(found);

                            //change row occupations from current to bottom if need
                            for (int i = 0; i < found.width; i++) {
                                rowOccupations[column + i] = row + found.height;
                            }
                            column += found.width;

                            if(column >= columns){
                                column = 0;
                                row++;
                            }
                            while(rowOccupations[column] > row){
                                column++;
                                if(column >= columns) {
                                    column = 0;
                                    row++;
                                }
                            }
                        }else{
                            // Nothing short enough fits, so this cell is left empty and the cursor
                            // advances.
                            if(++column >= columns){
                                row++;
                                column = 0;
                            }
                            while(rowOccupations[column] > row){
                                column++;
                                if(column >= columns) {
                                    column = 0;
                                    row++;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only placed blocks are stored, each keyed by its index in the sorted element list.
        for (GridAdIdea.Dimension block : fixed) {
            mDimensionsArray.put(block.position, block);
        }

        // The grid height is the largest bottom edge, top plus height, among placed blocks. It is
        // -1 when nothing was placed.
        height = Stream.of(fixed).map(block -> block.top + block.height).max(Comparators.intComparator()).orElse(-1);

        positionsValid = true;
    }

    /**
     * Returns true when every slot is null, including for an empty array.
     */
    private boolean isEmpty(Object[] args){
        for (Object arg : args) {
            if(arg != null) return false;
        }

        return true;
    }

    /**
     * Returns the first remaining positioned block whose anchor is at or before the given row
     * and column in row-major order.
     */
    private GridAdIdea.Dimension findFixedBlock(GridAdIdea.Dimension[] blocks, int row, int column) {
        // Scanning follows the sorted list order, so when several blocks qualify, the one returned
        // need not have the earliest anchor.
        for (GridAdIdea.Dimension block : blocks) {
            if(block != null) {        //пустой блок не проверяем
                if(block.top == -1 || block.left == -1) continue; //только позиционированные ячейки
                if(block.top < row){
                    return block;
                }else if((block.top == row) && block.left <= column){
                    return block;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first remaining unpositioned block, in list order, that is no wider than width
     * and no taller than maxallowedHeight. Positioned blocks are skipped and left to
     * findFixedBlock.
     */
    private GridAdIdea.Dimension findNextBlock(GridAdIdea.Dimension[] blocks, int width, int maxallowedHeight) {
        for (GridAdIdea.Dimension block : blocks) {
            if(block != null){
                if(block.top != -1 && block.left != -1) continue;

                if(block.width <= width && block.height <= maxallowedHeight){
                    return block;
                }
            }
        }
        return null;
    }

    /**
     * The dimension is built from the element's size and start position. For TableLayoutElement,
     * each missing value arrives as -1.
     */
    private GridAdIdea.Dimension createDimension(ITableLayoutElement element) {
        return new GridAdIdea.Dimension(element.getOccupiedColumns(), element.getOccupiedRows(), element.startRow(), element.startSpan());
    }
}
