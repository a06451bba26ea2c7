/*
 * Serializable holder of two string lists, models and colors, each stored and returned by
 * reference and null until set.
 */
package com.ralsavo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品可选型号与颜色
 */
public class Model implements Serializable {
    private List<String> models;
    private List<String> colors;

    public List<String> getModels() { return models; }
    public void setModels(List<String> models) { this.models = models; }
    public List<String> getColors() { return colors; }
    public void setColors(List<String> colors) { this.colors = colors; }
}
