/*
 * Holds a self-introduction parsed from a message: nickname, sign, age, avatar, sex as an int
 * code, free introduction text and a user type. Only toString does more than get or set one field.
 */
package com.veltezo.groupchat.model;

/**
 * 自我介绍message json解析类
 */

public class IntroduceMessage
{
    private String nickname;
    
    private String sign;
    
    private int age;
    
    private String avatar;
    
    private int sex;
    
    private String introduce;

    /**
     * 用户类型
     */
    private int userType;
    
    public int getAge()
    {
        return age;
    }
    
    public String getAvatar()
    {
        return avatar;
    }
    
    public String getIntroduce()
    {
        return introduce;
    }
    
    public String getNickname()
    {
        return nickname;
    }
    
    public int getSex()
    {
        return sex;
    }
    
    public String getSign()
    {
        return sign;
    }
    
    public int getUserType()
    {
        return userType;
    }
    
    public void setAge(int age)
    {
        this.age = age;
    }
    
    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }
    
    public void setIntroduce(String introduce)
    {
        this.introduce = introduce;
    }
    
    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }
    
    public void setSex(int sex)
    {
        this.sex = sex;
    }
    
    public void setSign(String sign)
    {
        this.sign = sign;
    }
    
    public void setUserType(int userType)
    {
        this.userType = userType;
    }
    
    /**
     * Joins the fields with newline characters, one label and value per line from nickname through
     * introduce, and does not include userType. Null strings print as null through concatenation,
     * so nickname "Ann" with no sign and age 30 begins "nickname:Ann\nsign:null\nage:30".
     */
    @Override
    public String toString()
    {
        return "nickname:" + this.nickname + "\nsign:" + this.sign + "\nage:" + this.age + "\navatar:" + this.avatar + "\nsex:"
				+ this.sex + "\nintroduce" + this.introduce;
    }
}
