/*
 * Response model that extends ApiResponse with a result list of NextBeginTime records; the list is
 * null until setResult is called.
 */
package com.obdera.ruidalawmaster.player.model.entity;

import com.obdera.ruidalawmaster.app.event.ApiResponse;
import com.obdera.ruidalawmaster.download.database.NextBeginTime;

import java.util.List;

public class NextBeginTimeBean extends ApiResponse {

    private List<NextBeginTime> result;

    public List<NextBeginTime> getResult() {
        return result;
    }

    public void setResult(List<NextBeginTime> result) {
        this.result = result;
    }
}
