/*
 * Holds one chosen good for a delivery, built through the constructor with all eight values.
 * Afterwards only quantity, its unit text, the unit index and unitId can change through setters,
 * while id, categoryId, name and type stay fixed. With only primitive and String fields, an
 * instance serializes whole.
 */
package com.drarovel.all_in_one.taxi.models.delivery;

import java.io.Serializable;

/**
 * A good picked for a delivery, with its quantity and unit; kept in a Serializable list extra.
 */
public class ModelSelectedPackage implements Serializable {
    private int id;
    private int categoryId;
    private String name;
    private String type;
    /**
     * Quantity is a double, so fractional amounts such as 2.5 are allowed; nothing here rejects
     * zero or negative values.
     */
    private double quantity;
    private String quantityUnit;
    /**
     * The unit text and its index are set separately, and nothing keeps them in step.
     */
    private int quantityUnitIndex;
    private int unitId;

    public ModelSelectedPackage(int id, int categoryId, String name, String type, double quantity, String quantityUnit, int quantityUnitIndex, int unitId) {
        this.id = id;
        this.categoryId = categoryId;
        this.name = name;
        this.type = type;
        this.quantity = quantity;
        this.quantityUnit = quantityUnit;
        this.quantityUnitIndex = quantityUnitIndex;
        this.unitId = unitId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public int getQuantityUnitIndex() {
        return quantityUnitIndex;
    }

    public void setQuantityUnitIndex(int quantityUnitIndex) {
        this.quantityUnitIndex = quantityUnitIndex;
    }

    public String getType() {
        return type;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }
}
