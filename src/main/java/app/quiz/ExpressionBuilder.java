package app.quiz;

import org.mariuszgromada.math.mxparser.mXparser;

public class ExpressionBuilder {
    public StringBuilder expression = new StringBuilder();

    public double value;

    public int bracketDepth = 0;
    public boolean hasDecimal;
    /** The display shows the result of the last evaluation. */
    public boolean hasResult;
    public String display = "0", openBracket = "(", closeBracket = ")";
    public String getExpression(){
        return expression.toString();
    }
    public ExpressionBuilder(){
        mXparser.setDegreesMode();

    }
    public final String getLastChar(){
        return expression.length() == 0 ? "" :  String.valueOf(expression.charAt(expression.length()-1));
    }



   public ExpressionBuilder appendToken(String token){
        // Any token containing "(" counts as opening a bracket, including function tokens like
        // "sin(".
        if( token.contains("(") ) bracketDepth++;
        if( token.equals("bracket")){ // compute opening and closing brackets balance
            // The "bracket" token opens when the last character is an open bracket or no bracket
            // is open. Otherwise it closes one, and bracketDepth follows each choice.
            expression.append(getLastChar().equals(openBracket) ? bracketDepth++ >= 0 ? openBracket : openBracket : bracketDepth == 0  ? bracketDepth++ >= 0 ? openBracket : openBracket : bracketDepth > 0 ? bracketDepth-- >=0 ? closeBracket: closeBracket : openBracket); // appends either the openBracket or closeBracket depending on the nested depth of the statement
            return this;
        }
       // adds the token to the expression
       expression.append(token);
        return this;
    }
}
