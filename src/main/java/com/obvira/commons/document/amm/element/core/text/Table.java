/*
 * Builds a table from a header map, column name to title, and an ordered list of body rows. Rows
 * are created only through newRow, which appends the row and hands it back so the caller fills it
 * in place. Both maps are LinkedHashMap, so columns keep the order in which they were first added.
 */
package com.obvira.commons.document.amm.element.core.text;

import com.obvira.commons.document.amm.element.core.Description;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;

/**
 * 表格
 */
@Getter
public class Table implements Text {

    // 表头: 列名 -> 标题
    private final Map<String, Description> thead = new LinkedHashMap<>();

    private final List<TbodyRow> rows = new ArrayList<>();

    /**
     * Putting a column name that already exists replaces its title but keeps its original
     * position.
     */
    public void addTheadEntry(String colName, Description title) {
        thead.put(colName, title);
    }

    public TbodyRow newRow() {
        TbodyRow row = new TbodyRow();
        rows.add(row);
        return row;
    }

    @Getter
    public static class TbodyRow {

        // 列名 -> 内容
        private final Map<String, Text> columns = new LinkedHashMap<>();

        // 跨整行的内容与跨越的列数
        private Text wholeColumn;

        /**
         * Stays 0 until addWholeColumn is called.
         */
        private int wholeColumnSpan;

        public void addColumn(String colName, Text text) {
            columns.put(colName, text);
        }

        /**
         * A row can hold per-column cells and a whole-row cell at once; a second call overwrites
         * the earlier span and text.
         */
        public void addWholeColumn(int span, Text text) {
            this.wholeColumnSpan = span;
            this.wholeColumn = text;
        }

    }

}
