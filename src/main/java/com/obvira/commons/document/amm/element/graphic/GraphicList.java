package com.obvira.commons.document.amm.element.graphic;

import java.util.ArrayList;

/**
 * 图例列表
 */
public class GraphicList extends ArrayList<Graphic> {
}
