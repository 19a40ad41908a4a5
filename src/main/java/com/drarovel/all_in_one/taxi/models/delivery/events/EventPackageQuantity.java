/*
 * Mutable value object for a package quantity: an integer package id, a decimal amount, a unit
 * string and that unit's index, all set together by the constructor and changeable one at a time
 * afterwards.
 */
package com.drarovel.all_in_one.taxi.models.delivery.events;

public class EventPackageQuantity {

    private int packageId;
    private double quantity;
    private String quantityUnit;
    /**
     * quantityUnitIndex is stored apart from quantityUnit and nothing in this class keeps the two
     * in step, so callers must update both when the unit changes.
     */
    private int quantityUnitIndex;

    public EventPackageQuantity(int packageId, double quantity, String quantityUnit, int quantityUnitIndex) {
        this.packageId = packageId;
        this.quantity = quantity;
        this.quantityUnit = quantityUnit;
        this.quantityUnitIndex = quantityUnitIndex;
    }

    public int getPackageId() {
        return packageId;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public int getQuantityUnitIndex() {
        return quantityUnitIndex;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public void setQuantityUnitIndex(int quantityUnitIndex) {
        this.quantityUnitIndex = quantityUnitIndex;
    }
}
