// The multi-edit grid of com.ibm.ccd.content.widgets.ItemMultiEditGrid: one row per entry, one
// column per attribute. A cell is posted (as <path of the cell values><column>/<row>) only once it
// has been changed. Cells with a list of values show the list (a floating select) when they get
// the focus.

function escapeGridValue(s)
{
    return ("" + s).replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;").replace(/'/g, "&#39;");
}

function drawGrid(gridWidth, gridHeight, colCount, rowCount, cellPropPath, colWidths, rowHeights, rowColors,
    cellStyles, cellClasses, cellValues, selectIds, passwordFlags)
{
    var s = "<div style='width:" + gridWidth + "; height:" + gridHeight + "; overflow:auto'>"
        + "<table cellspacing='0' cellpadding='0' border='1'>";
    for (var r = 0; r < rowColors.length; r++) {
        s += "<tr bgcolor='" + rowColors[r] + "' style='height:" + rowHeights[r] + "'>";
        for (var c = 0; c < colCount; c++) {
            var k = r * colCount + c;
            var readOnly = "readonly" == cellClasses[k];
            s += "<td><textarea id='cell_" + k + "' _name='" + cellPropPath + c + "/" + r + "' _row='" + r
                + "' _col='" + c + "' _select='" + selectIds[k] + "' class='" + cellClasses[k] + "' rows='1'"
                + " style='width:" + colWidths[c] + "px; " + cellStyles[k] + ("true" == passwordFlags[k] ? "; -webkit-text-security:disc" : "") + "'"
                + (readOnly ? " readonly" : " onchange='CGrid_changed(this)' onfocus='CGrid_focus(this)'")
                + ">" + escapeGridValue(cellValues[k]) + "</textarea></td>";
        }
        s += "</tr>";
    }
    s += "</table></div>";
    document.write(s);
}

// the changed cell is posted
function CGrid_changed(cell)
{
    cell.name = cell.getAttribute("_name");
}

function CGrid_focus(cell)
{
    var grid = getObjectByName("g_grid");
    if (null != grid) grid.m_nRow = parseInt(cell.getAttribute("_row"), 10);
    var selectId = cell.getAttribute("_select");
    if (null == selectId || "" == selectId) return;
    var select = getElement("select_" + selectId);
    if (null == select) return;
    var box = cell.getBoundingClientRect();
    var holder = select.parentNode;
    holder.style.left = (box.left + window.pageXOffset) + "px";
    holder.style.top = (box.bottom + window.pageYOffset) + "px";
    holder.style.visibility = "visible";
    select._inputElt = cell.id;
    select.value = cell.value;
    focusElement(select);
}

// the value chosen in the list goes into its cell
function CGrid_hideSelect(select)
{
    var cell = (null == select._inputElt) ? null : getElement(select._inputElt);
    select.parentNode.style.visibility = "hidden";
    select._inputElt = "";
    if (null == cell || select.selectedIndex < 0) return;
    if (cell.value != select.value) {
        cell.value = select.value;
        CGrid_changed(cell);
    }
}

function CGrid(rowCount, colCount)
{
    this.m_nRows = rowCount;
    this.m_nCols = colCount;
    this.m_nRow = 0;
}

// per row and column its size in lines and characters, per column the longest value allowed,
// per cell its lines and characters
CGrid.prototype.setRowsCols = function(rowSpans, colSpans, colMaxLength, cellRows, cellCols)
{
    this.m_rowSpans = rowSpans;
    this.m_colSpans = colSpans;
    this.m_colMaxLength = colMaxLength;
    this.m_cellRows = cellRows;
    this.m_cellCols = cellCols;
}

CGrid.prototype.cell = function(row, col)
{
    return getElement("cell_" + (row * this.m_nCols + col));
}

CGrid.prototype.onload = function()
{
    for (var r = 0; null != this.cell(r, 0); r++) {
        for (var c = 0; c < this.m_nCols; c++) {
            var cell = this.cell(r, c);
            var max = parseInt(this.m_colMaxLength[c], 10);
            if (max > 0) cell.maxLength = max;
        }
        this.autofitRow(r);
    }
}

// the width of a column to its longest value, or to the given number of characters; the width
// is kept in the column header's field
CGrid.prototype.autofitCol = function(hiddenWidthId, col, chars)
{
    if (null == chars) {
        chars = 1;
        for (var r = 0; null != this.cell(r, col); r++) {
            var lines = this.cell(r, col).value.split("\n");
            for (var i = 0; i < lines.length; i++) chars = Math.max(chars, lines[i].length);
        }
    }
    var width = 8 * (chars + 1);
    for (var r = 0; null != this.cell(r, col); r++) this.cell(r, col).style.width = width + "px";
    setEltValue(hiddenWidthId, "value", "" + width);
}

// the height of a row to its longest value in lines, or to the given number of lines
CGrid.prototype.autofitRow = function(row, lines)
{
    if (null == lines) {
        lines = 1;
        for (var c = 0; c < this.m_nCols; c++) {
            var cell = this.cell(row, c);
            if (null != cell) lines = Math.max(lines, cell.value.split("\n").length);
        }
    }
    for (var c = 0; c < this.m_nCols; c++) {
        var cell = this.cell(row, c);
        if (null != cell) cell.rows = lines;
    }
}

// Ctrl+Alt+1: the row of the cell with the focus in single edit
function switchToSingleEdit(e)
{
    var state = (typeof g_grid == "undefined" || null == g_grid) ? null : g_rowStates[g_grid.m_nRow];
    if (null == state) return;
    var link = getElement(state.linkName);
    if (null != link) link.fireEvent("onclick");
}

// Ctrl+Alt+K: checks or unchecks the row of the cell with the focus
function selectRow(e)
{
    var state = (typeof g_grid == "undefined" || null == g_grid) ? null : g_rowStates[g_grid.m_nRow];
    if (null == state) return;
    var checked = getElement(state.checkedName);
    if (null == checked) return;
    checked.value = ("true" == checked.value) ? "false" : "true";
    checked.fireEvent("onchange");
}
