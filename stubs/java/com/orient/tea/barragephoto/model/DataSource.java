// Stand-in for the barragephoto library's DataSource: a barrage item that names its view type,
// passed to BarrageAdapter.onCreateViewHolder.
package com.orient.tea.barragephoto.model;

public interface DataSource {
    int getType();
}
