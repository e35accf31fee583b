/*
 * Flight ticket option with an id, a selected flag and its list of FlightTicketFlight legs;
 * PackageRes holds one of these. The class-level annotation makes Jackson skip JSON properties
 * with no matching property here instead of failing on them.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 飞机票类型信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlightTicket {
    /**
     * id
     */
    private int id;

    public int getId() {
        return id;
    }

    private boolean selected;

    /**
     * Named getSelected rather than isSelected; bean mapping still treats it as the selected
     * property.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFlightTicketFlight(List<FlightTicketFlight> flightTicketFlight) {
        this.flightTicketFlight = flightTicketFlight;
    }

    public List<FlightTicketFlight> getFlightTicketFlight() {
        return flightTicketFlight;
    }

    /**
     * 飞机票航班信息
     */
    private List<FlightTicketFlight> flightTicketFlight;
}
